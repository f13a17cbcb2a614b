/*
 * Models the outcome of an API call as one sealed type. It is either a successful payload, an
 * API-reported error carrying an ApiThrowable, or one of three failure kinds that each wrap any
 * Throwable.
 */
package com.zalsafen.lantevex.base.data.datasource.api.model

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiThrowable

sealed class ApiResult<out T> {

    data class Success<T>(val data: T) : ApiResult<T>()

    data class ApiError(val cause: ApiThrowable) : ApiResult<Nothing>()

    sealed class ApiFailure(open val cause: Throwable) : ApiResult<Nothing>() {
        data class NetworkError(override val cause: Throwable) : ApiFailure(cause)
        data class ParsingError(override val cause: Throwable) : ApiFailure(cause)
        data class UnexpectedError(override val cause: Throwable) : ApiFailure(cause)
    }
}
