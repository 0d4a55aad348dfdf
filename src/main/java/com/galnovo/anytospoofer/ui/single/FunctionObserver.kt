/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each value to it. Equality and hash
 * code come from the wrapped function, so two wrappers around one function count as the same
 * observer.
 */
package com.galnovo.anytospoofer.ui.single

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter counts, and only the delegates are compared.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
