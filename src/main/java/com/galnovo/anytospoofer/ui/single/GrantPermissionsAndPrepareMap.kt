/*
 * Handles a permission result. If the list holds both fine and coarse location, it sets up the
 * map, runs the callback and may offer the battery-optimization dialog. Starting the foreground
 * service depends only on the all flag.
 */
package com.galnovo.anytospoofer.ui.single

import android.Manifest
import com.galnovo.anytospoofer.dialog.inapp.BatteryOptimizeDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.net.bean.other.canShowToday
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.util.SettingsStore

fun LocationFragment.grantPermissionsAndPrepareMap(
    permissions: List<String>,
    onGrantCallback: () -> Unit,
    all: Boolean
) {
    // Check permission "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION"
    if (permissions.containsAll(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    ) {
        setUpGoogleMap()
        onGrantCallback()

        // show battery optimize dialog
        if ((!PermissionHelper.isBatteryOptimizationIgnored(requireContext())) && SettingsStore.batteryOptimizeRecord.canShowToday()) {
            // Shown only if the app is not exempt from battery optimization and the stored record
            // allows it today.
            BatteryOptimizeDialog().showDialog(childFragmentManager)
        }
    }

    // This check does not depend on the location check, so the service starts whenever all is
    // true, even if location permissions are missing.
    if (all) {
        FakeGpsManager.startForegroundService()
    }
}
