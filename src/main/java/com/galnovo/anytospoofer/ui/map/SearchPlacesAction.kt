/*
 * Zero-argument action that calls searchPlaces on the MapSelectActivity it was built with.
 */
package com.galnovo.anytospoofer.ui.map

internal class SearchPlacesAction(
    private val activity: MapSelectActivity,
) : () -> Unit {
    override fun invoke() {
        activity.searchPlaces()
    }
}
