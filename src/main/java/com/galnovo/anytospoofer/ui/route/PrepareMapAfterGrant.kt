/*
 * Sets up the fragment's map if needed, then always runs the callback.
 */
package com.galnovo.anytospoofer.ui.route

internal fun RouteFragment.prepareMapAfterGrant(onGrandCallback: () -> Unit) {
    if (!isMapSetUp()) {
        setUpMap()
    }

    onGrandCallback()
}
