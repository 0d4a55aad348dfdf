/*
 * Location callback whose onLocationResult ignores every result, so updates delivered to it have
 * no effect.
 */
package com.galnovo.anytospoofer.ui.map

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * 地图位置更新回调
 */
class LocationUpdateCallback : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {}
}
