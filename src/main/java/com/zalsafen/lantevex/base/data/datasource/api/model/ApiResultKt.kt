/*
 * Unwraps an ApiResult for callers that prefer exceptions: a Success yields its value, and every
 * error or failure case rethrows the Throwable it carries.
 */
@file:JvmName("ApiResultKt")

package com.zalsafen.lantevex.base.data.datasource.api.model

/**
 * A Success holding null throws NullPointerException through the non-null assertion.
 */
fun <T> ApiResult<T>.getOrThrow(): T {
    return when (this) {
        is ApiResult.Success -> this.data!!
        is ApiResult.ApiError -> throw this.cause
        is ApiResult.ApiFailure.NetworkError -> throw this.cause
        is ApiResult.ApiFailure.ParsingError -> throw this.cause
        is ApiResult.ApiFailure.UnexpectedError -> throw this.cause
    }
}

/**
 * Used for ApiResult<Unit> receivers; on success it just returns, so the Unit payload is never
 * checked.
 */
fun ApiResult<Unit>.getOrThrow() {
    return when (this) {
        is ApiResult.Success -> return
        is ApiResult.ApiError -> throw this.cause
        is ApiResult.ApiFailure.NetworkError -> throw this.cause
        is ApiResult.ApiFailure.ParsingError -> throw this.cause
        is ApiResult.ApiFailure.UnexpectedError -> throw this.cause
    }
}
