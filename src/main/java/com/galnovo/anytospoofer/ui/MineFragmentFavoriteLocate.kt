/*
 * Chooses what happens when a favorite location is tapped in MineFragment, based on the current
 * unlock state. The location may be played at once, or after a reward ad. Otherwise a reward-ad
 * dialog or the pay screen opens. In the free-trial and watch-ad states, the location is played
 * first and the matching count is consumed afterwards.
 */
package com.galnovo.anytospoofer.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.event.UnlockState
import app.location.entity.FavoriteLocationEntity
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.pay.PayActivity

internal suspend fun MineFragment.handleFavoriteLocate(favoriteLocation: FavoriteLocationEntity) {
    val unlockState = UnlockManager.getUnlockType()
    // Only NeedAdUnlock is matched by type. Every other branch compares against a single value,
    // and a state matching no branch does nothing.
    when {
        unlockState == UnlockState.AlreadyVip -> {
            playFavoriteLocation(favoriteLocation)
        }

        unlockState == UnlockState.UnlockByFreeTrial -> {
            playFavoriteLocation(favoriteLocation)
            // The count is consumed only after playFavoriteLocation returns, so if it throws, the
            // count stays untouched.
            UnlockManager.consumeFreeCount()
        }

        unlockState == UnlockState.UnlockByWatchAd -> {
            playFavoriteLocation(favoriteLocation)
            UnlockManager.consumeLocalRewardAdCount()
        }

        //广告解锁
        unlockState is UnlockState.NeedAdUnlock -> {
            // The dialog receives the remaining count. This branch never plays the favorite, even
            // when the reward is earned.
            AdUnlockDialog(
                unlockState.remainTimes,
                onAdFinish = { getReward ->
                    lifecycleScope.launch {
                        if (getReward) {
                            //播放广告，消耗广告解锁
                            UnlockManager.consumeRewardAdUnlockCount()
                            // One ad-unlock count is consumed and then one is added, in that
                            // order, before the success toast.
                            UnlockManager.addRewardAdUnlockCount()
                            ToastUtils.showShort(getString(R.string.reward_unlock_success))
                        } else {
                            ToastUtils.showShort(R.string.reward_not_earned)
                        }
                    }
                }).showDialog(childFragmentManager)
        }

        unlockState == UnlockState.UnlimitedAdUnlock -> {
            // The first callback handles a failed ad load and the trailing one plays after the ad;
            // both run through lifecycleScope.launch.
            RewardAdManager.showExistingOrLoadAd(requireActivity(), {
                lifecycleScope.launch {
                    ToastUtils.showShort(R.string.ad_load_failed)
                }
            }) {
                lifecycleScope.launch {
                    playFavoriteLocation(favoriteLocation)
                }
            }
        }

        //首次解锁
        unlockState == UnlockState.FirstUnlockOfToday -> {
            // The same pay scene as the NeedVipUnlock branch, but with an extra true argument.
            PayActivity.launch(requireContext(), PayScene.FromFavorite, true)
        }

        unlockState == UnlockState.NeedVipUnlock -> {
            //pay
            PayActivity.launch(requireContext(), PayScene.FromFavorite)
        }
    }
}
