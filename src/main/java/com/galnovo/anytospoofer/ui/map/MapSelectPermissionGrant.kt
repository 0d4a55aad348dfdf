package com.galnovo.anytospoofer.ui.map

suspend fun MapSelectActivity.prepareMapOnPermissionGranted(onGrandCallback: () -> Unit) {
    // The map is set up only once; the callback always runs.
    if (!isMapSetUp()) setUpGoogleMap()
    onGrandCallback()
}
