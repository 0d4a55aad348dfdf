package com.galnovo.anytospoofer.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceUtils {
    /**
     * The device's ANDROID_ID, kept in SettingsStore; where the system gives none, a random UUID
     * made once and kept as the custom device UUID.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        SettingsStore.androidId?.takeIf { it.isNotEmpty() }?.let { return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) {
            SettingsStore.androidId = androidId
            return androidId
        }
        SettingsStore.customDeviceUuid?.takeIf { it.isNotEmpty() }?.let { return it }
        return UUID.randomUUID().toString().also { SettingsStore.customDeviceUuid = it }
    }
}
