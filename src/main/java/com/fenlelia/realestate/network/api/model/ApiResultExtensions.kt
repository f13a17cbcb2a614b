@file:JvmName("ApiResultKt")

package com.fenlelia.realestate.network.api.model

import com.fenlelia.realestate.network.api.model.ApiResult.ApiError
import com.fenlelia.realestate.network.api.model.ApiResult.ApiFailure
import com.fenlelia.realestate.network.api.model.ApiResult.Success

/**
 * Returns the non-null data of a success, or throws the cause of any error or failure.
 */
fun <T> ApiResult<T>.getOrThrow(): T {
    // data!! throws NullPointerException when a Success holds null. Use getOrThrowNullable for
    // nullable payloads.
    return when (this) {
        is Success -> data!!
        is ApiError -> throw cause
        is ApiFailure.NetworkError -> throw cause
        is ApiFailure.ParsingError -> throw cause
        is ApiFailure.UnexpectedError -> throw cause
    }
}

/**
 * Returns nothing on success, so Unit calls need no discarded value. Errors still throw their
 * cause.
 */
fun ApiResult<Unit>.getOrThrowUnit() {
    when (this) {
        is Success -> Unit
        is ApiError -> throw cause
        is ApiFailure.NetworkError -> throw cause
        is ApiFailure.ParsingError -> throw cause
        is ApiFailure.UnexpectedError -> throw cause
    }
}

/**
 * Returns the data of a success, which may be null, or throws the cause of any error or failure.
 */
fun <T> ApiResult<T>.getOrThrowNullable(): T {
    // This when must cover the whole sealed hierarchy, so a new ApiResult subclass breaks
    // compilation until handled.
    return when (this) {
        is Success -> data
        is ApiError -> throw cause
        is ApiFailure.NetworkError -> throw cause
        is ApiFailure.ParsingError -> throw cause
        is ApiFailure.UnexpectedError -> throw cause
    }
}
