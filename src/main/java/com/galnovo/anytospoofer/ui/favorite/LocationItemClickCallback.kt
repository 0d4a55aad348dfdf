/*
 * Zero-argument callback that forwards a click to FavoriteLocationActivity.onLocationClicked,
 * passing the position and favorite entity it captured when it was built.
 */
package com.galnovo.anytospoofer.ui.favorite

import app.location.entity.FavoriteLocationEntity

internal class LocationItemClickCallback(
    private val activity: FavoriteLocationActivity,
    private val position: Int,
    private val locationBean: FavoriteLocationEntity,
) : Function0<Unit> {
    override fun invoke() {
        activity.onLocationClicked(position, locationBean)
    }
}
