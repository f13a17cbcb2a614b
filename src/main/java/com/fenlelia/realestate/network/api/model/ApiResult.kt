/*
 * Models an API call's outcome: a success holding data, an API error holding an ApiThrowable, or a
 * network, parsing or unexpected failure.
 */
package com.fenlelia.realestate.network.api.model

import com.fenlelia.realestate.network.api.throwable.ApiThrowable

sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class ApiError(val cause: ApiThrowable) : ApiResult<Nothing>()

    /**
     * Sealed, so an exhaustive when must cover all three failure subclasses or ApiFailure itself.
     */
    sealed class ApiFailure(open val cause: Throwable) : ApiResult<Nothing>() {

        data class NetworkError(override val cause: Throwable) : ApiFailure(cause)

        data class ParsingError(override val cause: Throwable) : ApiFailure(cause)

        data class UnexpectedError(override val cause: Throwable) : ApiFailure(cause)
    }
}
