/*
 * A callback that does nothing when invoked, for slots needing () -> Unit.
 */
package com.galnovo.anytospoofer.ui.teleport

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
