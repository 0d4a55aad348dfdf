/*
 * A function object that takes no arguments and does nothing.
 */
package com.galnovo.anytospoofer.ui.single

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
