package com.galnovo.anytospoofer.ui

import android.content.Intent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.provider.Settings
import androidx.core.os.bundleOf

class DeviceInfoSettingsAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        Intent(Settings.ACTION_DEVICE_INFO_SETTINGS).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.settingsLauncher.launch(it)
        }
        // The event is logged only after launch returns, so an exception thrown by launch skips
        // it.
        bundleOf("function" to "from_permissions").also {
            Firebase.analytics.logEvent(
                "go_settings",
                it
            )
        }
    }
}
