/*
 * Packages the fragment's last-location move as a plain () -> Unit callback.
 */
package com.galnovo.anytospoofer.ui.teleport

internal class MoveToLastLocationAction(private val fragment: TeleportFragment) : () -> Unit {
    override fun invoke() {
        fragment.moveToLastLocation()
    }
}
