package com.galnovo.anytospoofer.ui.route

import app.event.RouteProfile
import app.event.UnlockState
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.DialogLimitedAdUnlockBinding
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.pay.PayActivity

/**
 * Picks one path per unlock state; only the three direct-unlock states start the route here.
 */
suspend fun RouteFragment.handleRouteUnlock(profile: RouteProfile) {
    when (val unlockState = UnlockManager.getUnlockType()) {
        UnlockState.AlreadyVip -> startMockRouteCoroutine(profile)
        UnlockState.UnlockByFreeTrial -> {
            startMockRouteCoroutine(profile)
            // The free count is consumed after the start call, so a start that throws does not
            // spend it.
            UnlockManager.consumeFreeCount()
        }
        UnlockState.UnlockByWatchAd -> {
            startMockRouteCoroutine(profile)
            UnlockManager.consumeLocalRewardAdCount()
        }
        is UnlockState.NeedAdUnlock -> {
            // The dialog's second parameter keeps its default value
            val adUnlockDialog: BaseDialogFragment<DialogLimitedAdUnlockBinding> =
                AdUnlockDialog(unlockState.remainTimes, onAdFinish = AdUnlockDialogCallback(this))
            // Shown on the child fragment manager so the dialog is tied to this fragment.
            adUnlockDialog.showDialog(childFragmentManager)
        }
        is UnlockState.UnlimitedAdUnlock -> {
            // No count is consumed here; the route starts only through the granted callback.
            RewardAdManager.showExistingOrLoadAd(
                requireActivity(),
                RouteStartHintAction(this),
                StartRouteAction(this, profile)
            )
        }
        // Same pay scene as NeedVipUnlock; only the third argument differs (true here).
        UnlockState.FirstUnlockOfToday -> {
            PayActivity.launch(requireContext(), PayScene.FromRouteMove, true)
        }
        UnlockState.NeedVipUnlock -> {
            PayActivity.launch(requireContext(), PayScene.FromRouteMove, false)
        }
    }
}
