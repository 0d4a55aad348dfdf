package com.galnovo.anytospoofer

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.location.LocationManager
import android.provider.Settings
import org.robolectric.Shadows.shadowOf

/**
 * The phone as the set-up guide leaves it: location and notification permissions granted, GPS on,
 * developer options on and this app chosen as the mock location app.
 */
fun setUpPhoneForMocking(app: Application) {
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS
    )
    shadowOf(app.getSystemService(LocationManager::class.java)!!).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
    app.getSystemService(AppOpsManager::class.java)!!.setMode(
        AppOpsManager.OPSTR_MOCK_LOCATION, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
    )
}
