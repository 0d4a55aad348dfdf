/*
 * Zero-argument callback that does nothing when invoked and returns Unit.
 */
package com.galnovo.anytospoofer.ui.map

internal object PermissionNoopCallback : Function0<Unit> {
    override fun invoke(): Unit = Unit
}
