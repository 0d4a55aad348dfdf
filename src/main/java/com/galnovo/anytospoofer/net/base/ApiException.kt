package com.galnovo.anytospoofer.net.base

import retrofit2.HttpException

/**
 * A failed request: code is the header status of an answer the server refused, the HTTP status
 * of an error answer, or NETWORK_ERROR when no answer could be read.
 */
class ApiException(cause: Throwable, val code: Int) : Exception(cause.message, cause) {
    companion object {
        const val NETWORK_ERROR = -1

        fun handleException(e: Throwable): ApiException = when (e) {
            is ApiException -> e
            is HttpException -> ApiException(e, e.code())
            else -> ApiException(e, NETWORK_ERROR)
        }
    }
}
