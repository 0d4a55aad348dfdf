/*
 * Lets the user choose between click-distance remote-control mode and joystick mode. Each choice
 * starts only after its number is checked, saved and cleared by UnlockManager. Both start buttons
 * follow the same path: log an analytics event, parse the field, check that it is within
 * 1..1000000, save it to SettingsStore, then branch on UnlockState in a main-thread coroutine.
 * Allowed states swap the floating panels through FloatViewManager and use up a free-trial or ad
 * credit where one applies. Blocked states open MainActivity with a paywall action and close this
 * dialog. The fields and ad tags are refreshed from stored settings and VIP status each time the
 * window is attached.
 */
package com.galnovo.anytospoofer.dialog.overlay

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.text.InputFilter
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseSystemDialog
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.DialogOperationModeBinding
import com.galnovo.anytospoofer.manager.FloatViewManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.PaywallAction
import com.galnovo.anytospoofer.util.RangeInputFilter
import com.galnovo.anytospoofer.util.SettingsStore
import app.event.UnlockState
import app.ext.setSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OperationModeOverlayDialog(context: Context) :
    BaseSystemDialog<DialogOperationModeBinding>(context) {
    /**
     * SupervisorJob keeps one failed unlock check from cancelling later launches. The Main
     * dispatcher lets each branch show and dismiss dialogs and start activities directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Width is 95% of ScreenUtils.getScreenWidth(), truncated to an Int.
     */
    override fun createParams(): DialogParams = DialogParams().apply {
        // The width is set from the current screen width each time the params are built.
        windowAnimations = android.R.style.Animation_Dialog
    }.setSize((ScreenUtils.getScreenWidth() * 0.95).toInt())

    override fun createBinding(): DialogOperationModeBinding =
        DialogOperationModeBinding.inflate(layoutInflater)

    override fun onBindingReady() {
        setUpEvents()
    }

    private fun setUpEvents() {
        // The handler below checks the same 1..1000000 range again after parsing, so empty or
        // unparsable text still ends in the out-of-range toast.
        binding.etDistance.filters = arrayOf<InputFilter>(RangeInputFilter(1, 1000000))
        binding.etDistance.setText(SettingsStore.clickDistance.toString())
        binding.etJoystickSpeed.filters = arrayOf<InputFilter>(RangeInputFilter(1, 1000000))
        binding.etJoystickSpeed.setText(SettingsStore.joystickSpeed.toString())
        binding.tvStart1.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Manipulator", null)
            val input = binding.etDistance.text.toString().trim()
            // toIntOrNull gives null for empty text, non-digits or a number too large for Int. For
            // example, "" gives null, which shows the toast, and "0" parses but fails the range
            // check.
            val distance = input.toIntOrNull()
            if (distance != null && distance in 1..1000000) {
                // The distance is saved before the unlock check, so it is kept even when the user
                // is sent to a paywall instead of starting the mode.
                SettingsStore.clickDistance = distance
                scope.launch {
                    val unlockType = UnlockManager.getUnlockType()
                    when (unlockType) {
                        UnlockState.AlreadyVip -> {
                            showRemoteControlMode()
                        }

                        // The mode is shown first and only then is a free use consumed, so a
                        // credit is spent only on the path that actually starts the mode.
                        UnlockState.UnlockByFreeTrial -> {
                            showRemoteControlMode()
                            UnlockManager.consumeFreeCount()
                        }

                        // As with the free trial, the local reward-ad count is reduced only after
                        // the mode has been shown.
                        UnlockState.UnlockByWatchAd -> {
                            showRemoteControlMode()
                            UnlockManager.consumeLocalRewardAdCount()
                        }

                        is UnlockState.NeedAdUnlock -> {
                            // The smart cast lets remainTimes be passed into the limited-ad
                            // paywall. This overlay is dismissed so it does not stay over the
                            // activity.
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.LimitedAdUnlockDialog(unlockType.remainTimes))
                            )
                            dismiss()
                        }

                        is UnlockState.UnlimitedAdUnlock -> {
                            // Unlike NeedAdUnlock, no remaining count is passed on. MainActivity
                            // receives the ShowOperationModeDialog action, and this overlay
                            // closes.
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.ShowOperationModeDialog)
                            )
                            dismiss()
                        }

                        // Same page as NeedVipUnlock, but with isFirstUnlockOfToady = true.
                        UnlockState.FirstUnlockOfToday -> {
                            // The toast appears before navigation, so the user sees why the VIP
                            // page opened. The scene tag marks the manipulator as the entry point.
                            ToastUtils.showShort(R.string.unlock_to_continue)
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.NavToVipPage(PayScene.ManipulatorStart, isFirstUnlockOfToady = true))
                            )
                            dismiss()
                        }

                        // Same route as FirstUnlockOfToday, but with the first-of-today flag
                        // false.
                        UnlockState.NeedVipUnlock -> {
                            ToastUtils.showShort(R.string.unlock_to_continue)
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.NavToVipPage(PayScene.ManipulatorStart, isFirstUnlockOfToady = false))
                            )
                            dismiss()
                        }
                    }
                }
            } else {
                ToastUtils.showShort(R.string.input_out_of_range)
            }
        }
        // Same flow as tvStart1, except that it checks etJoystickSpeed, saves joystickSpeed (which
        // the joystick reads at each hold start), starts joystick mode and tags paywalls with
        // PayScene.JoystickStart.
        binding.tvStart2.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Joystick", null)
            val input = binding.etJoystickSpeed.text.toString().trim()
            val speed = input.toIntOrNull()
            if (speed != null && speed in 1..1000000) {
                SettingsStore.joystickSpeed = speed
                scope.launch {
                    val unlockType = UnlockManager.getUnlockType()
                    when (unlockType) {
                        UnlockState.AlreadyVip -> {
                            showJoystickMode()
                        }

                        UnlockState.UnlockByFreeTrial -> {
                            showJoystickMode()
                            UnlockManager.consumeFreeCount()
                        }

                        UnlockState.UnlockByWatchAd -> {
                            showJoystickMode()
                            UnlockManager.consumeLocalRewardAdCount()
                        }

                        is UnlockState.NeedAdUnlock -> {
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.LimitedAdUnlockDialog(unlockType.remainTimes))
                            )
                            dismiss()
                        }

                        is UnlockState.UnlimitedAdUnlock -> {
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.ShowOperationModeDialog)
                            )
                            dismiss()
                        }

                        UnlockState.FirstUnlockOfToday -> {
                            ToastUtils.showShort(R.string.unlock_to_continue)
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.NavToVipPage(PayScene.JoystickStart, isFirstUnlockOfToady = true))
                            )
                            dismiss()
                        }

                        UnlockState.NeedVipUnlock -> {
                            ToastUtils.showShort(R.string.unlock_to_continue)
                            ActivityUtils.startActivity(
                                MainActivity.newIntent(FakeGpsApp.instance,
                                    PaywallAction.NavToVipPage(PayScene.JoystickStart, isFirstUnlockOfToady = false))
                            )
                            dismiss()
                        }
                    }
                }
            } else {
                ToastUtils.showShort(R.string.input_out_of_range)
            }
        }
    }

    /**
     * This dialog and the remote panel close before the sidebar and joystick open, so only one
     * control panel is ever showing after a switch.
     */
    private fun showJoystickMode() {
        // 关闭点击选址模式对话框
        FloatViewManager.operationModeDialog.dismiss()
        // 关闭遥控面板对话框
        FloatViewManager.remoteControlDialog.dismiss()
        // 显示侧边栏
        FloatViewManager.sideBarControlDialog.show()
        // 显示摇杆面板
        FloatViewManager.joyStickDialog.show()
    }

    /**
     * Mirror of showJoystickMode, with the remote panel in place of the joystick.
     */
    private fun showRemoteControlMode() {
        // 关闭点击选址模式对话框
        FloatViewManager.operationModeDialog.dismiss()
        // 关闭摇杆面板对话框
        FloatViewManager.joyStickDialog.dismiss()
        // 显示侧边栏
        FloatViewManager.sideBarControlDialog.show()
        // 显示遥控面板
        FloatViewManager.remoteControlDialog.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Values are loaded again on every attach, so text typed earlier but never confirmed is
        // replaced with the saved numbers when the dialog reopens.
        binding.etDistance.setText(SettingsStore.clickDistance.toString())
        binding.etJoystickSpeed.setText(SettingsStore.joystickSpeed.toString())

        // The ad tag is visible only for a non-VIP user on the ads build. For example, a VIP user
        // on the ads build sees it hidden.
        binding.ivAdTag1.visibility = if (!UserRepository.isVip() && AppConstants.isAdsVersion()) View.VISIBLE else View.GONE
        // This is the same condition written in negated form, so the two tags always share the
        // same visibility.
        binding.ivAdTag2.visibility = if (UserRepository.isVip() || !AppConstants.isAdsVersion()) View.GONE else View.VISIBLE
    }
}
