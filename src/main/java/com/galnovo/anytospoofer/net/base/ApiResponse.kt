package com.galnovo.anytospoofer.net.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Returns the receiver unchanged, so onSuccess, onFailure and onLoading can be chained. Each
 * action runs only for its own state.
 */
fun <T> Result2<T>.onFailure(action: (exception: Throwable) -> Unit): Result2<T> {
    if (this is Result2.Error) action(this.exception)
    return this
}

/**
 * Passes every item downstream and runs the action once per Error emitted.
 */
fun <T> Flow<Result2<T>>.onFailure(action: suspend (exception: Throwable) -> Unit): Flow<Result2<T>> {
    return onEach { if (it is Result2.Error) action(it.exception) }
}

fun <T> Result2<T>.onLoading(action: () -> Unit): Result2<T> {
    if (this is Result2.Loading) action()
    return this
}

fun <T> Flow<Result2<T>>.onLoading(action: suspend () -> Unit): Flow<Result2<T>> {
    return onEach { if (it is Result2.Loading) action() }
}

fun <T> Result2<T>.onSuccess(action: (value: T) -> Unit): Result2<T> {
    if (this is Result2.Success) action(this.data)
    return this
}

fun <T> Flow<Result2<T>>.onSuccess(action: suspend (value: T) -> Unit): Flow<Result2<T>> {
    return onEach { if (it is Result2.Success) action(it.data) }
}

/**
 * 判断返回类型
 */
fun <T> requestAsFlow(block: suspend () -> BaseJson<T>) = flow {
    //发射页面状态
    emit(Result2.Loading)
    //获取请求数据
    val json = block()
    //判断请求返回，通知UI更新
    if (json.header.status == 0) {
        // Only status 0 yields Success. Any other status is wrapped as ApiException with
        // header.msg and that status.
        emit(Result2.Success(json.content))
    } else {
        //应用层面的错误
        emit(
            Result2.Error(
                ApiException(
                    Throwable(json.header.msg),
                    json.header.status
                )
            )
        )
    }
}.catch {
    //请求过程中的异常
    emit(Result2.Error(ApiException.handleException(it)!!))
}

/**
 * Unlike requestAsFlow, this returns one value and never reports Loading. Only Exception
 * subclasses are caught, so other Throwables propagate to the caller.
 */
suspend fun <T> requestAsResult(function: suspend () -> BaseJson<T>): Result2<T> {

    return try {
        val response = function()
        return if (response.header.status == 0) {
            Result2.Success(response.content)
        } else {
            Result2.Error(
                ApiException(
                    Throwable(response.header.msg),
                    response.header.status
                )
            )
        }
    } catch (e: Exception) {
        return Result2.Error(ApiException.handleException(e)!!)
    }
}
