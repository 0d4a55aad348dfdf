/*
 * A function object that refreshes the given fragment's location when called.
 */
package com.galnovo.anytospoofer.ui.single

class RefreshLocationCallback(
    private val fragment: LocationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.refreshLocation()
    }
}
