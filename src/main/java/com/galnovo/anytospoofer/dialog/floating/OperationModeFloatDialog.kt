/*
 * Shows a system dialog where the user picks one of two floating modes, each with a numeric
 * setting kept in AdConfig. Each start button parses and range-checks its field and stores the
 * value. It then launches a main-thread coroutine that branches on UnlockManager.checkUnlock().
 * Unlocked, trial and subscription results swap FloatViewManager's views to the chosen mode.
 * Message and payment results build a MainActivity intent, pass it to a_2.O0 and dismiss the
 * dialog.
 */
package com.galnovo.anytospoofer.dialog.floating

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.v1_2
import com.galnovo.anytospoofer.GpsApp
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseSystemDialog
import com.galnovo.anytospoofer.base.BaseSystemDialog.DialogParams
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.DialogOperationModeBinding
import com.galnovo.anytospoofer.extension.setThrottledClickListener
import com.galnovo.anytospoofer.manager.FloatViewManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.MainTarget
import com.galnovo.anytospoofer.util.AdConfig
import com.galnovo.anytospoofer.util.RangeInputFilter
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unlock.UnlockResult

/**
 * createParams supplies size and cancel rules, onBindingReady wires the fields and buttons, and
 * onAttachedToWindow reloads the saved numbers each time the dialog is attached.
 */
class OperationModeFloatDialog(context: Context) :
    BaseSystemDialog<DialogOperationModeBinding>(context) {

    /**
     * Dispatchers.Main lets the unlock branches touch views and call dismiss directly; with
     * SupervisorJob, one failed launch does not cancel later clicks' launches.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun createParams(): DialogParams {
        // Width is 95% of v1_2.i(), truncated by toInt(); for example 1080 becomes 1026.
        val width = (v1_2.i() * 0.95).toInt()
        return DialogParams()
            .apply {
                // Back press and outside taps close the dialog without choosing a mode or changing
                // AdConfig.
                cancelable = true
                canceledOnTouchOutside = true
            }
            .setSize(width)
    }

    override fun onBindingReady() {
        setUpEvents()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 重新显示时刷新输入框中已保存的数值
        binding.etDistance.setText(AdConfig.distance.toString())
        binding.etJoystickSpeed.setText(AdConfig.joystickSpeed.toString())
    }

    private fun setUpEvents() {
        binding.run {
            // The filters are set before setText. The click handlers still re-check the range,
            // because an empty field passes the filter but fails toIntOrNull.
            etDistance.filters = arrayOf(RangeInputFilter(1, 1000000))
            etDistance.setText(AdConfig.distance.toString())
            etJoystickSpeed.filters = arrayOf(RangeInputFilter(1, 1000000))
            etJoystickSpeed.setText(AdConfig.joystickSpeed.toString())

            tvStart1.setThrottledClickListener {
                Firebase.analytics.logEvent("Click_Manipulator", null)
                // The text is trimmed before parsing, so " 250 " gives 250. An empty string, "12a"
                // or a number beyond Int range gives null.
                val value = etDistance.text.toString().trim().toIntOrNull()
                // The range is inclusive: 1000000 is accepted, while 0 or null shows the toast and
                // leaves AdConfig untouched.
                if (value == null || value !in 1..1000000) {
                    ToastUtils.W("Input must be in the range 1~1000000")
                } else {
                    // The value is stored before the unlock check, so it is kept even when the
                    // user is sent to payment instead of the manipulator.
                    AdConfig.distance = value
                    coroutineScope.launch {
                        // The check runs inside the coroutine, not on the click thread, and its
                        // result decides whether the mode opens here or in MainActivity.
                        when (val result = UnlockManager.checkUnlock()) {
                            UnlockResult.Unlocked -> showManipulatorView()
                            // The floating views are shown first; the trial is then recorded
                            // through UnlockManager.startTrial().
                            UnlockResult.TrialStarted -> {
                                showManipulatorView()
                                UnlockManager.startTrial()
                            }

                            // The subscription state is recorded with markPurchased only after the
                            // manipulator views are shown.
                            UnlockResult.SubscriptionActive -> {
                                showManipulatorView()
                                UnlockManager.markPurchased()
                            }

                            is UnlockResult.Message -> {
                                a_2.O0(
                                    MainActivity.intent(
                                        GpsApp.instance(),
                                        MainTarget.Message(result.message),
                                    ),
                                )
                                dismiss()
                            }

                            // PayRequired and PayFailed differ only in useAmazonGoogle, which is
                            // true here and false below. Both show unlock_required_tip and use
                            // scene ManipulatorStart.
                            UnlockResult.PayRequired -> {
                                ToastUtils.P(R.string.unlock_required_tip)
                                a_2.O0(
                                    MainActivity.intent(
                                        GpsApp.instance(),
                                        MainTarget.Pay(
                                            scene = PayScene.ManipulatorStart,
                                            useAmazonGoogle = true
                                        ),
                                    ),
                                )
                                dismiss()
                            }

                            UnlockResult.PayFailed -> {
                                ToastUtils.P(R.string.unlock_required_tip)
                                a_2.O0(
                                    MainActivity.intent(
                                        GpsApp.instance(),
                                        MainTarget.Pay(
                                            scene = PayScene.ManipulatorStart,
                                            useAmazonGoogle = false
                                        ),
                                    ),
                                )
                                dismiss()
                            }
                        }
                    }
                }
            }

            // This handler mirrors tvStart1 but reads etJoystickSpeed, stores
            // AdConfig.joystickSpeed, opens the joystick views and uses scene JoystickStart. A
            // change to one branch usually needs the same change in the other.
            tvStart2.setThrottledClickListener {
                Firebase.analytics.logEvent("Click_Joystick", null)
                val value = etJoystickSpeed.text.toString().trim().toIntOrNull()
                if (value == null || value !in 1..1000000) {
                    ToastUtils.W("Input must be in the range 1~1000000")
                } else {
                    AdConfig.joystickSpeed = value
                    coroutineScope.launch {
                        // The cases match the manipulator handler one for one, with
                        // showJoystickView in place of showManipulatorView.
                        when (val result = UnlockManager.checkUnlock()) {
                            UnlockResult.Unlocked -> showJoystickView()
                            UnlockResult.TrialStarted -> {
                                showJoystickView()
                                UnlockManager.startTrial()
                            }

                            UnlockResult.SubscriptionActive -> {
                                showJoystickView()
                                UnlockManager.markPurchased()
                            }

                            is UnlockResult.Message -> {
                                a_2.O0(
                                    MainActivity.intent(
                                        GpsApp.instance(),
                                        MainTarget.Message(result.message),
                                    ),
                                )
                                dismiss()
                            }

                            // As in the manipulator path, this branch passes useAmazonGoogle =
                            // true and PayFailed passes false.
                            UnlockResult.PayRequired -> {
                                ToastUtils.P(R.string.unlock_required_tip)
                                a_2.O0(
                                    MainActivity.intent(
                                        GpsApp.instance(),
                                        MainTarget.Pay(
                                            scene = PayScene.JoystickStart,
                                            useAmazonGoogle = true
                                        ),
                                    ),
                                )
                                dismiss()
                            }

                            UnlockResult.PayFailed -> {
                                ToastUtils.P(R.string.unlock_required_tip)
                                a_2.O0(
                                    MainActivity.intent(
                                        GpsApp.instance(),
                                        MainTarget.Pay(
                                            scene = PayScene.JoystickStart,
                                            useAmazonGoogle = false
                                        ),
                                    ),
                                )
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * menuView and manipulatorView are dismissed before commonView and joystickView are shown, so
     * only one mode view is up beside commonView.
     */
    private fun showJoystickView() {
        FloatViewManager.run {
            menuView.dismiss()
            manipulatorView.dismiss()
            commonView.show()
            joystickView.show()
        }
    }

    /**
     * This is the mirror of showJoystickView. joystickView is dismissed so that it never stays
     * visible next to manipulatorView.
     */
    private fun showManipulatorView() {
        FloatViewManager.run {
            menuView.dismiss()
            joystickView.dismiss()
            commonView.show()
            manipulatorView.show()
        }
    }

}
