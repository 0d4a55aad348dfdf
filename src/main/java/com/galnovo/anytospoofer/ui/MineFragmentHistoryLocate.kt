/*
 * Sends a tap on a saved history location down one path chosen by the unlock state that
 * UnlockManager reports. States that already grant access hand the entry to clickHistoryResult and
 * then spend a free or ad count where one applies. Ad-gated states show a reward ad dialog or a
 * reward ad first. Paid-only states open PayActivity with the FromHistory scene.
 */
package com.galnovo.anytospoofer.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.event.UnlockState
import app.location.entity.SingleLocationEntity
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.pay.PayActivity

/**
 * @describe 历史定位选择处理
 */
internal suspend fun MineFragment.handleHistoryLocate(historyEntity: SingleLocationEntity) {
    when (val state = UnlockManager.getUnlockType()) {
        UnlockState.AlreadyVip,
            -> {
            clickHistoryResult(historyEntity)
        }

        UnlockState.UnlockByFreeTrial -> {
            clickHistoryResult(historyEntity)
            // The free count is spent only after clickHistoryResult returns, so a play that throws
            // leaves the count untouched.
            UnlockManager.consumeFreeCount()
        }

        UnlockState.UnlockByWatchAd -> {
            clickHistoryResult(historyEntity)
            // The ad count is spent after clickHistoryResult returns, in the same order as the
            // free-trial branch.
            UnlockManager.consumeLocalRewardAdCount()
        }

        is UnlockState.NeedAdUnlock -> {
            val remainTimes = state.remainTimes
            // The flag says whether the reward was earned. The work runs in the fragment's
            // lifecycleScope, so it is dropped if that lifecycle ends first.
            val onAdFinish: (Boolean) -> Unit = { getReward: Boolean ->
                lifecycleScope.launch {
                    if (getReward) {
                        UnlockManager.consumeRewardAdUnlockCount()
                        UnlockManager.addRewardAdUnlockCount()
                        ToastUtils.showShort(getString(R.string.reward_unlock_success))
                    } else {
                        ToastUtils.showShort(R.string.reward_not_earned)
                    }
                }
            }
            // The dialog is shown through childFragmentManager, which ties it to this fragment.
            AdUnlockDialog(remainTimes, onAdFinish = onAdFinish).showDialog(childFragmentManager)

        }

        UnlockState.UnlimitedAdUnlock -> {
            // Playback starts only from onSuccess; a failed ad shows a toast and plays
            // nothing.
            RewardAdManager.showExistingOrLoadAd(
                requireActivity(), onFailed = {
                    lifecycleScope.launch {
                        ToastUtils.showShort(R.string.ad_load_failed)
                    }
                }, onSuccess = {
                    lifecycleScope.launch {
                        clickHistoryResult(historyEntity)
                    }
                }
            )
        }

        UnlockState.FirstUnlockOfToday -> {
            // The trailing true is the only difference from the NeedVipUnlock launch below.
            PayActivity.launch(requireContext(), PayScene.FromHistory, true)
        }

        UnlockState.NeedVipUnlock -> {
            PayActivity.launch(requireContext(), PayScene.FromHistory)
        }
    }
}
