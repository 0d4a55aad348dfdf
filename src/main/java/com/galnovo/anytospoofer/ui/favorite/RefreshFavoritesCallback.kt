/*
 * Zero-argument callback that asks FavoriteLocationActivity to reload its favorites.
 */
package com.galnovo.anytospoofer.ui.favorite

internal class RefreshFavoritesCallback(
    private val activity: FavoriteLocationActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.refreshFavorites()
    }
}
