/*
 * Initializes the fragment's map only if needed, then always runs the callback.
 */
package com.galnovo.anytospoofer.ui.teleport

internal fun prepareMapAfterGrant(fragment: TeleportFragment, onGrandCallback: () -> Unit) {
    if (!fragment.isMapInitialized) {
        fragment.initMap()
    }
    onGrandCallback()
}
