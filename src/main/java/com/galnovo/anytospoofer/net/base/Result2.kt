package com.galnovo.anytospoofer.net.base

/**
 * A request's state: Loading while it runs, then Success with the content or Error.
 */
sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val exception: Throwable) : Result2<Nothing>()
    object Loading : Result2<Nothing>()
}
