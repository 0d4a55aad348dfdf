package com.galnovo.anytospoofer.ui.map

suspend fun MapSelectActivity.prepareMapOnPermissionGranted(onGrandCallback: () -> Unit) {
    // The map is set up only when permission is not granted; the callback always runs.
    if (!isPermissionGranted()) setUpGoogleMap()
    onGrandCallback()
}
