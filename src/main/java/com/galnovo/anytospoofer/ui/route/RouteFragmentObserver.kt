/*
 * Adapts a Kotlin function into a LiveData Observer whose equality and hash code follow the
 * wrapped function.
 */
package com.galnovo.anytospoofer.ui.route

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class RouteFragmentObserver(
        private val function: (T: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    // Equal to any observer adapter that wraps the same function.
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter with the same delegate counts as equal, not
        // only this class.
        return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
