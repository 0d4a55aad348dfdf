package com.galnovo.anytospoofer.ui.route

/**
 * Lets the fragment's unlock handler be passed where a no-argument function is expected.
 */
class LatLngUnlockSuccessCallback(
    private val fragment: RouteFragment
) : () -> Unit {
    override fun invoke() {
        fragment.handleLatLngUnlockSuccess()
    }
}
