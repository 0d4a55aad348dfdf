/*
 * Shows a near-full-width dialog with two start buttons, each tied to a number field: a click
 * distance for the first and a joystick speed for the second. A tap checks the field and saves it
 * into SettingsStore. It then asks UnlockManager, on the lifecycle coroutine scope, which unlock
 * state applies. AlreadyVip, UnlockByFreeTrial and UnlockByWatchAd switch mode at once, and the
 * last two consume a count afterwards. The other states open AdUnlockDialog, play a rewarded ad
 * through RewardAdManager, or open PayActivity. Mode switches go through FloatViewManager, closing
 * the other control panel and showing the side bar with the chosen one.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.text.InputFilter
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.DialogOperationModeBinding
import com.galnovo.anytospoofer.manager.FloatViewManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.RangeInputFilter
import com.galnovo.anytospoofer.util.SettingsStore
import app.event.UnlockState
import app.ext.setSingleClickListener
import kotlinx.coroutines.launch

class OperationModeDialog : BaseDialogFragment<DialogOperationModeBinding>() {

    override fun createBinding(): DialogOperationModeBinding {
        return DialogOperationModeBinding.inflate(layoutInflater)
    }

    override fun createDialogParams(): DialogParams {
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        // This is 95% of the screen width in pixels, truncated. For example, a 1080 px screen
        // gives 1080 * 0.95 = 1026 px. The height wraps the content.
        val dialogWidth = (screenWidth * 0.95).toInt()
        return DialogParams().apply {
            cancelable = true
            canceledOnTouchOutside = true
            width = dialogWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        // Both ad badges follow one rule: they are visible only when the user is not VIP and the
        // build is the ads version. Otherwise they are GONE, so they take no layout space.
        binding.ivAdTag1.visibility = if (!UserRepository.isVip() && AppConstants.isAdsVersion()) View.VISIBLE else View.GONE
        binding.ivAdTag2.visibility = if (!UserRepository.isVip() && AppConstants.isAdsVersion()) View.VISIBLE else View.GONE
        setUpEvents()
    }

    private fun setUpEvents() {
        // The click handlers re-check the same 1..1000000 range, since the field can still be
        // empty or hold text that toIntOrNull cannot parse.
        binding.etDistance.filters = arrayOf<InputFilter>(RangeInputFilter(1, 1000000))
        binding.etDistance.setText(SettingsStore.clickDistance.toString())
        binding.etJoystickSpeed.filters = arrayOf<InputFilter>(RangeInputFilter(1, 1000000))
        binding.etJoystickSpeed.setText(SettingsStore.joystickSpeed.toString())

        binding.clStart1.setSingleClickListener {
            // 检测Manipulator按钮点击
            Firebase.analytics.logEvent("Click_Manipulator", null)

            // 输入的距离
            val inputDistance = binding.etDistance.text.toString().trim().toIntOrNull()
            // For example, " 250 " trims to 250 and is accepted. An empty field, "0" or "abc"
            // shows a toast and returns before anything is saved or the unlock state is checked.
            if (inputDistance == null || inputDistance <= 0 || inputDistance > 1000000) {
                ToastUtils.showShort(R.string.invalid_input)
                return@setSingleClickListener
            }
            // The value is saved before the unlock check, so it persists even if the user then
            // lands on the pay screen or the ad fails.
            SettingsStore.clickDistance = inputDistance

            lifecycleScope.launch {
                // getUnlockType suspends, hence the coroutine. Binding the result as the when
                // subject lets the is-branches read remainTimes through a smart cast.
                when (val unlockType = UnlockManager.getUnlockType()) {
                    UnlockState.AlreadyVip -> switchToRemoteControlMode()
                    UnlockState.UnlockByFreeTrial -> {
                        // The mode switches first, and the free count is consumed afterwards
                        // within the same coroutine.
                        switchToRemoteControlMode()
                        UnlockManager.consumeFreeCount()
                    }
                    UnlockState.UnlockByWatchAd -> {
                        switchToRemoteControlMode()
                        UnlockManager.consumeLocalRewardAdCount()
                    }
                    is UnlockState.NeedAdUnlock -> {
                        // The fragment may have been detached while getUnlockType suspended.
                        // Returning here keeps requireActivity and requireContext from throwing.
                        // The joystick handler makes this check once, before its when.
                        if (context == null) return@launch
                        // This callback only adjusts the unlock counters and shows a toast; it
                        // does not switch mode. Launching in lifecycleScope lets the suspend calls
                        // run and ties them to this dialog's lifecycle.
                        val onAdFinish: (Boolean) -> Unit = { result ->
                            lifecycleScope.launch {
                                if (result) {
                                    UnlockManager.consumeRewardAdUnlockCount()
                                    UnlockManager.addRewardAdUnlockCount()
                                    ToastUtils.showShort(R.string.unlock_success)
                                }
                                else {
                                    ToastUtils.showShort(R.string.unlock_failed)
                                }
                            }
                        }
                        // The dialog is shown through childFragmentManager, so it is nested under
                        // this dialog. remainTimes comes from the NeedAdUnlock state.
                        val adUnlockDialog = AdUnlockDialog(unlockType.remainTimes, onAdFinish = onAdFinish)
                        adUnlockDialog.showDialog(childFragmentManager)

                    }
                    is UnlockState.UnlimitedAdUnlock -> {
                        // requireActivity below throws if the fragment is detached, so this early
                        // return must stay ahead of it.
                        if (context == null) return@launch
                        // The mode switches only once the ad's reward is earned; if loading fails, the
                        // user just sees a toast and the mode stays unchanged.
                        RewardAdManager.showExistingOrLoadAd(requireActivity(),
                            onFailed = { lifecycleScope.launch {
                                ToastUtils.showShort(R.string.ad_load_failed)
                            } },
                            onSuccess = { lifecycleScope.launch {
                                switchToRemoteControlMode()
                            } })
                    }
                    // FirstUnlockOfToday opens the same pay screen as NeedVipUnlock, but passes an
                    // extra true argument.
                    UnlockState.FirstUnlockOfToday -> {
                        if (context == null) return@launch
                        PayActivity.launch(requireContext(), PayScene.ManipulatorStart, true)
                    }
                    UnlockState.NeedVipUnlock -> {
                        if (context == null) return@launch
                        PayActivity.launch(requireContext(), PayScene.ManipulatorStart)
                    }
                }
            }
        }

        // This mirrors the first button, using the speed field, the joystickSpeed setting, the
        // JoystickStart pay scene and switchToJoystickMode.
        binding.clStart2.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Joystick", null)
            val inputSpeed = binding.etJoystickSpeed.text.toString().trim().toIntOrNull()
            // The bounds match the RangeInputFilter set on this field: 1 and 1000000 pass, while 0
            // or 1000001 show the toast.
            if (inputSpeed == null || inputSpeed <= 0 || inputSpeed > 1000000) {
                ToastUtils.showShort(getString(R.string.invalid_input))
                return@setSingleClickListener
            }
            SettingsStore.joystickSpeed = inputSpeed
            lifecycleScope.launch {
                val unlockType = UnlockManager.getUnlockType()
                // A single detachment check runs after the suspend call and before any branch. It
                // covers the later requireContext, requireActivity and childFragmentManager uses.
                if (context == null) return@launch
                when (unlockType) {
                    UnlockState.AlreadyVip -> switchToJoystickMode()
                    UnlockState.UnlockByFreeTrial -> {
                        switchToJoystickMode()
                        UnlockManager.consumeFreeCount()
                    }
                    UnlockState.UnlockByWatchAd -> {
                        switchToJoystickMode()
                        UnlockManager.consumeLocalRewardAdCount()
                    }
                    is UnlockState.NeedAdUnlock -> {
                        // As on the first button, a successful ad only changes counters and
                        // toasts; switching the mode still needs another tap.
                        val onAdFinish: (Boolean) -> Unit = { result ->
                            lifecycleScope.launch {
                                if (result) {
                                    UnlockManager.consumeRewardAdUnlockCount()
                                    UnlockManager.addRewardAdUnlockCount()
                                    ToastUtils.showShort(getString(R.string.unlock_success))
                                }
                                else {
                                    ToastUtils.showShort(R.string.unlock_failed)
                                }
                            }
                        }
                        val adUnlockDialog = AdUnlockDialog(unlockType.remainTimes, onAdFinish = onAdFinish)
                        adUnlockDialog.showDialog(childFragmentManager)
                    }
                    is UnlockState.UnlimitedAdUnlock -> {
                        // As with the first button, the switch waits for the ad's reward.
                        RewardAdManager.showExistingOrLoadAd(requireActivity(),
                            onFailed = { lifecycleScope.launch {
                                ToastUtils.showShort(R.string.ad_load_failed)
                            } },
                            onSuccess = { lifecycleScope.launch {
                                switchToJoystickMode()
                            } })
                    }
                    UnlockState.FirstUnlockOfToday -> {
                        // The true argument is passed only for this state, matching the first
                        // button's FirstUnlockOfToday branch.
                        PayActivity.launch(requireContext(), PayScene.JoystickStart, true)
                    }
                    UnlockState.NeedVipUnlock -> {
                        PayActivity.launch(requireContext(), PayScene.JoystickStart)
                    }
                }
            }
        }
    }

    /**
     * Every call runs with FloatViewManager as receiver. The remote-control panel is dismissed
     * before the side bar and joystick are shown, so the two control panels are not up together.
     */
    private fun switchToJoystickMode() {
        FloatViewManager.run {
            dismissAllowingStateLoss()
            remoteControlDialog.dismiss()
            sideBarControlDialog.show()
            joyStickDialog.show()
        }
    }

    /**
     * This is the mirror of switchToJoystickMode: the joystick is dismissed first, then the side
     * bar and remote-control panel are shown.
     */
    private fun switchToRemoteControlMode() {
        FloatViewManager.run {
            dismissAllowingStateLoss()
            joyStickDialog.dismiss()
            sideBarControlDialog.show()
            remoteControlDialog.show()
        }
    }
}
