/*
 * Turns failed HTTP responses and thrown exceptions into typed API errors wrapped in ApiResult
 * values. Factory.buildApiError maps a status code plus the parsed error body to one subclass, and
 * buildNetworkError sorts a throwable into parsing, network or unexpected failures using the
 * caller's connectivity flag. Every subclass extends ApiThrowable, so each one carries an
 * ErrorApiModel whose reason callers can read.
 */
package com.zalsafen.lantevex.base.data.datasource.api.throwable

import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.zalsafen.lantevex.base.data.datasource.api.model.ApiResult
import com.zalsafen.lantevex.base.data.datasource.api.model.ErrorApiModel
import java.io.IOException

internal sealed class ApiError(errorApiModel: ErrorApiModel, cause: Throwable? = null) :
    ApiThrowable(errorApiModel, cause) {

    class Factory {
        @Suppress("ComplexMethod")
        fun buildApiError(
            errorCode: Int,
            errorApiModel: ErrorApiModel
        ): ApiResult.ApiError {
            // Codes that are not listed, such as 402 or 503, fall through to UnknownError. A null
            // errors list or data map in the body becomes empty, so the subclasses never hold null
            // collections.
            val error = when (errorCode) {
                400 -> ClientError4XX.BadRequestError(errorApiModel, errorApiModel.errors ?: emptyList())
                401 -> ClientError4XX.UnauthorizedError(errorApiModel)
                403 -> ClientError4XX.ForbiddenError(errorApiModel)
                404 -> ClientError4XX.NotFoundError(errorApiModel)
                405 -> ClientError4XX.MethodNotAllowedError(errorApiModel)
                409 -> ClientError4XX.ConflictError(
                    errorApiModel,
                    errorApiModel.errors ?: emptyList(),
                    errorApiModel.data ?: emptyMap<String, String>()
                )

                // Both 424 and 500 produce the same InternalServerError type, so callers cannot
                // tell them apart by type.
                424, 500 -> ServerError5XX.InternalServerError(errorApiModel)
                502 -> ServerError5XX.BadGatewayError(errorApiModel, errorApiModel.errors ?: emptyList())
                // A 504 is reported as a connection error: the parsed body model is dropped, and
                // ErrorNetworkConnectionThrowable supplies ErrorApiModel.any() instead.
                504 -> ErrorNetworkConnectionThrowable(IOException("Unsatisfiable Request"))
                else -> UnknownError(errorApiModel)
            }
            return ApiResult.ApiError(error)
        }

        /**
         * The branches are checked in order. The Gson parsing types come before IOException, so a
         * MalformedJsonException, which is itself an IOException, is returned as ParsingError
         * rather than NetworkError.
         */
        fun buildNetworkError(
            error: Throwable,
            isConnected: Boolean
        ): ApiResult.ApiFailure = when (error) {
            is JsonSyntaxException, is MalformedJsonException -> ApiResult.ApiFailure.ParsingError(error)
            is IOException -> {
                // An IOException while offline becomes a connection error. While connected it
                // becomes UnknownError, whose reason is the exception message or a fixed fallback
                // text, and which keeps the exception as its cause.
                val networkErrorThrowable = if (!isConnected) {
                    ErrorNetworkConnectionThrowable(error)
                } else {
                    val errorApiModel = ErrorApiModel.any().copy(
                        reason = error.message ?: "Unknown API error"
                    )
                    UnknownError(errorApiModel, error)
                }
                ApiResult.ApiFailure.NetworkError(networkErrorThrowable)
            }
            else -> ApiResult.ApiFailure.UnexpectedError(error)
        }
    }

    sealed class ServerError5XX(
        errorApiModel: ErrorApiModel,
        private val errors: List<String> = emptyList()
    ) : ApiError(errorApiModel) {

        class InternalServerError(errorApiModel: ErrorApiModel) : ServerError5XX(errorApiModel)

        class BadGatewayError(errorApiModel: ErrorApiModel, errors: List<String>) :
            ServerError5XX(errorApiModel, errors)
    }

    sealed class ClientError4XX(errorApiModel: ErrorApiModel) : ApiError(errorApiModel) {

        class BadRequestError(
            errorApiModel: ErrorApiModel,
            val errors: List<String>
        ) : ClientError4XX(errorApiModel)

        class UnauthorizedError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel)

        class ForbiddenError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel)

        class NotFoundError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel)

        class MethodNotAllowedError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel)

        class ConflictError(
            errorApiModel: ErrorApiModel,
            private val errors: List<String>,
            val data: Map<String, String>
        ) : ClientError4XX(errorApiModel)
    }

    class UnknownError(errorApiModel: ErrorApiModel, cause: Throwable? = null) :
        ApiError(errorApiModel, cause)

    /**
     * Always uses the generic ErrorApiModel.any() body and ignores any response body.
     */
    class ErrorNetworkConnectionThrowable(cause: Throwable? = null) :
        ApiError(ErrorApiModel.any(), cause)
}
