package com.galnovo.anytospoofer.ui

import androidx.lifecycle.Observer

/**
 * Forwards LiveData changes to a function; wrappers around the same function are equal.
 */
class ObserverWrapper(private val function: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        this.function.invoke(t)
    }

    /**
     * Wrappers around the same function compare equal, with a matching hash, so either can stand
     * for the other.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverWrapper && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
