/*
 * Shows a fixed-width prompt asking the user to exempt the app from battery optimization. Each
 * time the view is set up it records one more showing in the settings store, and either button
 * closes the dialog.
 */
package com.galnovo.anytospoofer.dialog.inapp

import com.blankj.utilcode.util.ScreenUtils
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogBatteryOptimizeBinding
import com.galnovo.anytospoofer.net.bean.other.addShowTimes
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.util.SettingsStore

class BatteryOptimizeDialog : BaseDialogFragment<DialogBatteryOptimizeBinding>() {

    private fun setUpEvents() {
        binding.tvDeny.setOnClickListener {
            dismiss()
        }
        binding.tvAllow.setOnClickListener {
            // Launches the system request first and then closes, so the dialog does not wait for
            // or see the user's answer.
            PermissionHelper.requestIgnoreBatteryOptimization(requireContext())
            dismiss()
        }
    }


    override fun initView() {
        setUpEvents()
        // Runs in initView, so the count goes up every time the view is created, not only on the
        // first show.
        SettingsStore.batteryOptimizeRecord.addShowTimes()
    }

    override fun createBinding(): DialogBatteryOptimizeBinding {
        return DialogBatteryOptimizeBinding.inflate(layoutInflater)
    }

    override fun createDialogParams(): DialogParams {
        val width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
        return DialogParams().apply {
            // Neither back press nor an outside tap closes it, so the user has to choose Deny or
            // Allow.
            cancelable = false
            canceledOnTouchOutside = false
        }.withSize(width)
    }
}
