/*
 * Animates the map camera to a coordinate while keeping the zoom, and does nothing while googleMap
 * is null.
 */
package com.galnovo.anytospoofer.ui.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

fun MapSelectActivity.animateToLatLng(latLng: LatLng) {
    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
}
