/*
 * Picks what a teleport request does from the current unlock state: entitled states teleport at
 * once, ad states go through an ad dialog or reward ad, and the rest open the pay screen.
 */
package com.galnovo.anytospoofer.ui.teleport

import app.event.TeleportProfile
import app.event.UnlockState
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.pay.PayActivity

internal suspend fun TeleportFragment.handleUnlockState(
    profile: TeleportProfile
) = when (val state = UnlockManager.getUnlockType()) {
    UnlockState.AlreadyVip -> {
        runMockTeleport(profile)
    }
    UnlockState.UnlockByFreeTrial -> {
        // The free use is consumed only after runMockTeleport returns, so an exception there
        // leaves the count untouched.
        runMockTeleport(profile)
        UnlockManager.consumeFreeCount()
    }
    UnlockState.UnlockByWatchAd -> {
        runMockTeleport(profile)
        UnlockManager.consumeLocalRewardAdCount()
    }
    is UnlockState.NeedAdUnlock -> {
        AdUnlockDialog(
            state.remainTimes,
            onAdFinish = AdUnlockResultCallback(this@handleUnlockState)
        ).showDialog(childFragmentManager)
    }
    is UnlockState.UnlimitedAdUnlock -> {
        // No count is consumed in this branch, and the profile reaches the teleport only through
        // StartTeleportAction.
        RewardAdManager.showExistingOrLoadAd(
            requireActivity(),
            BottomViewToastAction(this@handleUnlockState),
            StartTeleportAction(this@handleUnlockState, profile)
        )
    }
    UnlockState.FirstUnlockOfToday -> {
        // Same scene as NeedVipUnlock, but with the extra true flag.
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
