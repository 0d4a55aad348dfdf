/*
 * Adapts a plain (T) -> Unit lambda into a LiveData Observer that calls it on every change.
 */
package com.galnovo.anytospoofer.ui.teleport

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equality follows the wrapped function.
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of the same lambda compare equal, so removing an observer through a fresh
     * wrapper matches the registered one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the same function that equals compares, keeping both consistent.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
