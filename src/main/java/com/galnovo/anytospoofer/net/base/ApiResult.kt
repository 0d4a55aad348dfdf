package com.galnovo.anytospoofer.net.base

/**
 * A request's state: Loading while it runs, then Success with the content or Error.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Throwable) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
}
