/*
 * Shared callback that does nothing, for callers that require a () -> Unit.
 */
package com.galnovo.anytospoofer.ui.route

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
