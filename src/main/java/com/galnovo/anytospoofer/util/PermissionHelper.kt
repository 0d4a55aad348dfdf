/*
 * Checks and opens the system states the app relies on: the overlay permission, the battery
 * optimization exemption, the mock-location app-op, developer options and the GPS provider. The
 * check methods return booleans read straight from system services. The open and request methods
 * wrap startActivity in runCatching. A missing settings screen or other launch failure then comes
 * back as a failed Result instead of being thrown.
 */
package com.galnovo.anytospoofer.util

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import com.hjq.permissions.XXPermissions

object PermissionHelper {
    private const val TAG = "PermissionHelper"

    fun hasOverlayPermission(context: Context): Boolean {
        return XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW)
    }

    fun isBatteryOptimizationIgnored(context: Context): Boolean {
        // The cast is nullable; a missing PowerManager counts as not exempt.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    }

    fun isMockLocationAllowed(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val packageName = context.packageName
        // The app-op is checked against uid and package together, so both come from this app's own
        // info.
        val uid = context.applicationInfo.uid

        // Q and later use unsafeCheckOpNoThrow, earlier versions use checkOpNoThrow. Only
        // MODE_ALLOWED returns true; default, ignored or errored modes all count as not allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, uid, packageName) ==
                    AppOpsManager.MODE_ALLOWED
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, uid, packageName) ==
                    AppOpsManager.MODE_ALLOWED
        }
    }

    fun isDevelopmentSettingsEnabled(context: Context): Boolean {
        // The default of 0 applies when the setting is absent, so a missing value reads as
        // disabled.
        return Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            0
        ) != 0
    }

    fun isGpsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so a device with network location alone reports false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun requestIgnoreBatteryOptimization(context: Context): Result<Unit> {
        return runCatching {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                // The package URI names this app as the one the exemption dialog asks about.
                data = Uri.parse("package:${context.packageName}")
            }
            context.startActivity(intent)
        }
    }

    fun openLocationSettings(context: Context): Result<Unit> {
        // Unlike the other open methods, no NEW_TASK flag is set. A context that cannot start
        // activities without one yields a failed Result.
        return runCatching { context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
    }

    fun openDevelopmentSettings(context: Context): Result<Unit> {
        return runCatching {
            val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
                // NEW_TASK lets the screen be launched from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The same key goes in both as a top-level extra and inside the show_fragment_args
                // bundle, pointing the Settings screen at the mock_location_app entry in either
                // form it reads.
                putExtra(
                    ":settings:fragment_args_key",
                    "mock_location_app"
                )
                putExtra(
                    ":settings:show_fragment_args",
                    Bundle().apply {
                        putString(
                            ":settings:fragment_args_key",
                            "mock_location_app"
                        )
                    }
                )
            }
            context.startActivity(intent)
        }
    }


    fun openDeviceInfoSettings(context: Context): Result<Unit> {
        return runCatching {
            val intent = Intent(Settings.ACTION_DEVICE_INFO_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
