/*
 * Wraps calls that return BaseJson into ApiResult values, either as a Flow that emits Loading
 * before the outcome or as one suspended result. A header status of 0 becomes Success with the
 * content, any other status becomes Error carrying the header message and status, and thrown
 * exceptions become Error through ApiException.handleException. The onSuccess, onFailure and
 * onLoading extensions run a callback only for their matching case and return their receiver
 * unchanged, so they can be chained.
 */
package com.galnovo.anytospoofer.net.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

fun <T> ApiResult<T>.onFailure(action: (exception: Throwable) -> Unit): ApiResult<T> {
    if (this is ApiResult.Error) action(this.exception)
    return this
}

fun <T> Flow<ApiResult<T>>.onFailure(action: suspend (exception: Throwable) -> Unit): Flow<ApiResult<T>> {
    // Because this uses onEach, the action runs as each element is collected, and the element is
    // still passed downstream.
    return onEach { if (it is ApiResult.Error) action(it.exception) }
}

fun <T> ApiResult<T>.onLoading(action: () -> Unit): ApiResult<T> {
    if (this is ApiResult.Loading) action()
    return this
}

fun <T> Flow<ApiResult<T>>.onLoading(action: suspend () -> Unit): Flow<ApiResult<T>> {
    return onEach { if (it is ApiResult.Loading) action() }
}

fun <T> ApiResult<T>.onSuccess(action: (value: T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) action(this.data)
    return this
}

fun <T> Flow<ApiResult<T>>.onSuccess(action: suspend (value: T) -> Unit): Flow<ApiResult<T>> {
    return onEach { if (it is ApiResult.Success) action(it.data) }
}

/**
 * 判断返回类型
 */
fun <T> requestAsFlow(block: suspend () -> BaseJson<T>) = flow {
    //发射页面状态
    emit(ApiResult.Loading)
    //获取请求数据
    val json = block()
    //判断请求返回，通知UI更新
    if (json.header.status == 0) {
        emit(ApiResult.Success(json.content))
    } else {
        //应用层面的错误
        emit(
            ApiResult.Error(
                ApiException(
                    Throwable(json.header.msg),
                    json.header.status
                )
            )
        )
    }
}.catch {
    //请求过程中的异常
    emit(ApiResult.Error(ApiException.handleException(it)))
}

suspend fun <T> requestAsResult(function: suspend () -> BaseJson<T>): ApiResult<T> {

    return try {
        val response = function()
        return if (response.header.status == 0) {
            ApiResult.Success(response.content)
        } else {
            ApiResult.Error(
                ApiException(
                    Throwable(response.header.msg),
                    response.header.status
                )
            )
        }
    } catch (e: Exception) {
        // Only Exception is caught here, while the catch operator in requestAsFlow receives any
        // Throwable from upstream.
        return ApiResult.Error(ApiException.handleException(e))
    }
}
