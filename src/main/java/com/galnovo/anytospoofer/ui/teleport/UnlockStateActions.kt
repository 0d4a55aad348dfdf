package com.galnovo.anytospoofer.ui.teleport

import app.event.TeleportProfile
import app.event.UnlockState
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.pay.PayActivity

/**
 * Exactly one branch runs per call; only the three unlocked states teleport here, the rest defer
 * to a dialog callback, an ad callback or the pay screen.
 */
internal suspend fun TeleportFragment.handleUnlockState(
    profile: TeleportProfile
) = when (val state = UnlockManager.getUnlockType()) {
    UnlockState.AlreadyVip -> {
        startMockTeleportFor(profile)
    }
    UnlockState.UnlockByFreeTrial -> {
        // Teleport runs before the count is consumed, so if it throws, the free count is kept.
        startMockTeleportFor(profile)
        UnlockManager.consumeFreeCount()
    }
    UnlockState.UnlockByWatchAd -> {
        startMockTeleportFor(profile)
        UnlockManager.consumeLocalRewardAdCount()
    }
    is UnlockState.NeedAdUnlock -> {
        AdUnlockDialog(
            state.remainTimes,
            callback = adUnlockDialogCallback(this@handleUnlockState)
        ).showDialog(childFragmentManager)
    }
    is UnlockState.UnlimitedAdUnlock -> {
        RewardAdManager.showExistingOrLoadAd(
            requireActivity(),
            rewardAdCallback(this@handleUnlockState),
            rewardAdGrantedCallback(this@handleUnlockState, profile)
        )
    }
    UnlockState.FirstUnlockOfToday -> {
        // Same scene as NeedVipUnlock; the trailing true is the only difference.
        PayActivity.launch(
            requireContext(), PayScene.FromTeleportMove, true
        )
    }
    UnlockState.NeedVipUnlock -> {
        PayActivity.launch(
            requireContext(), PayScene.FromTeleportMove
        )
    }
}
