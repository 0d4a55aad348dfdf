package com.galnovo.anytospoofer

import com.galnovo.anytospoofer.util.SettingsStore

/** The monetization model that remote config stores: "membership" (the default) or "ads". */
object AppConstants {
    fun isAdsVersion(): Boolean = SettingsStore.monetizationModel == "ads"

    fun isMembershipVersion(): Boolean = SettingsStore.monetizationModel == "membership"
}
