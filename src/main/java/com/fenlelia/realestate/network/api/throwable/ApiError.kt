/*
 * Turns failed calls into typed results: the nested Factory sorts a thrown exception or an HTTP
 * status code into an ApiResult failure, and the sealed hierarchy gives each case its own class
 * carrying the ErrorApiModel. Thrown exceptions go through buildNetworkError, which also needs the
 * current connectivity flag, and error responses go through buildApiError. Callers can then match
 * on the subclass instead of reading status codes.
 */
package com.fenlelia.realestate.network.api.throwable

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.network.api.model.ErrorApiModel
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException

import java.io.IOException

sealed class ApiError(errorApiModel: ErrorApiModel, cause: Throwable? = null) : ApiThrowable(
        errorApiModel = errorApiModel, cause = cause
) {
    class Factory {
        /**
         * The order of checks matters: the Gson parse exceptions are tested before IOException,
         * because MalformedJsonException is itself an IOException and would otherwise be reported
         * as a network failure.
         */
        fun buildNetworkError(error: Throwable, isConnected: Boolean): ApiResult.ApiFailure {
            return when (error) {
                is MalformedJsonException, is JsonSyntaxException -> ApiResult.ApiFailure.ParsingError(
                        cause = error
                )
                is IOException -> ApiResult.ApiFailure.NetworkError(
                        cause = when {
                            // With no connection the IOException becomes a connection error; when
                            // connected it is wrapped as UnknownError whose reason is the
                            // exception message, or a fixed text when that message is null.
                            isConnected.not() -> ErrorNetworkConnectionThrowable(
                                    cause = error
                            )
                            else -> UnknownError(
                                    errorApiModel = ErrorApiModel.any().copy(
                                            reason = error.message ?: "Unknown API error"
                                    ),
                                    cause = error
                            )
                        }
                )
                else -> ApiResult.ApiFailure.UnexpectedError(cause = error)
            }
        }

        fun buildApiError(
                errorCode: Int, errorApiModel: ErrorApiModel
        ): ApiResult.ApiError {
            // Example: a 409 response whose errors field is null yields a ConflictError with an
            // empty errors list and the body's data, or an empty map when data is also null.
            return ApiResult.ApiError(
                    cause = when (errorCode) {
                        // Codes not matched here, for example 503, fall to UnknownError with a
                        // null cause.
                        400 -> ClientError4XX.BadRequestError(errorApiModel, errorApiModel.errors ?: emptyList())
                        401 -> ClientError4XX.UnauthorizedError(errorApiModel)
                        403 -> ClientError4XX.ForbiddenError(errorApiModel = errorApiModel)
                        404 -> ClientError4XX.NotFoundError(errorApiModel = errorApiModel)
                        405 -> ClientError4XX.MethodNotAllowedError(errorApiModel = errorApiModel)
                        409 -> ClientError4XX.ConflictError(errorApiModel = errorApiModel, errors =  errorApiModel.errors ?: emptyList(), data =  errorApiModel.data ?: emptyMap())
                        // 424 is reported as InternalServerError, the same class as 500.
                        424 -> ServerError5XX.InternalServerError(errorApiModel = errorApiModel)
                        429 -> ClientError4XX.TooManyRequestsError(errorApiModel = errorApiModel)
                        500 -> ServerError5XX.InternalServerError(errorApiModel = errorApiModel)
                        502 -> ServerError5XX.BadGatewayError(errorApiModel = errorApiModel,  errors = errorApiModel.errors ?: emptyList())
                        // A 504 is reported as a connection error with a synthetic IOException
                        // cause, so callers handle it like a lost connection.
                        504 -> ErrorNetworkConnectionThrowable(errorApiModel = errorApiModel, cause = IOException("Unsatisfiable Request"))

                        else -> UnknownError(
                                errorApiModel = errorApiModel,
                                cause = null
                        )
                    }
            )
        }
    }

    /**
     * The errors list defaults to empty, and only BadGatewayError is given a list taken from the
     * response.
     */
    sealed class ServerError5XX(errorApiModel: ErrorApiModel, val errors: List<String> = emptyList()) : ApiError(errorApiModel = errorApiModel, cause = null) {
        class InternalServerError(errorApiModel: ErrorApiModel) : ServerError5XX(errorApiModel,  emptyList<String>())
        class BadGatewayError(errorApiModel: ErrorApiModel, errors: List<String>) : ServerError5XX(errorApiModel, errors)
    }

    /**
     * Client errors never carry a cause, so the response body alone describes them.
     */
    sealed class ClientError4XX(errorApiModel: ErrorApiModel) : ApiError(
            errorApiModel = errorApiModel,
            cause = null
    ) {
        class NotFoundError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel = errorApiModel)
        class ConflictError(errorApiModel: ErrorApiModel, val errors: List<String> = emptyList(), val data: Map<String, String> = emptyMap()) : ClientError4XX(errorApiModel = errorApiModel)
        class BadRequestError(errorApiModel: ErrorApiModel, val errors: List<String> = emptyList()) : ClientError4XX(errorApiModel = errorApiModel)
        class UnauthorizedError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel = errorApiModel)
        class ForbiddenError(errorApiModel: ErrorApiModel, val errors: List<String> = emptyList(), val data: Map<String, String> = emptyMap()) : ClientError4XX(errorApiModel = errorApiModel)
        class TooManyRequestsError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel = errorApiModel)
        class MethodNotAllowedError(errorApiModel: ErrorApiModel) : ClientError4XX(errorApiModel = errorApiModel)
    }

    class UnknownError(
            errorApiModel: ErrorApiModel, cause: Throwable? = null
    ) : ApiError(errorApiModel = errorApiModel, cause = cause)

    /**
     * The body defaults to the empty placeholder when the error comes from a caught exception
     * rather than a response.
     */
    class ErrorNetworkConnectionThrowable(
            errorApiModel: ErrorApiModel = ErrorApiModel.any(),
            cause: Throwable? = null
    ) : ApiError(errorApiModel = errorApiModel, cause = cause)
}
