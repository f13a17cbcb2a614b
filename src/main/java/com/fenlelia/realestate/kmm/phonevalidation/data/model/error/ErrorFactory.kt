/*
 * Turns an HTTP status or a thrown error into this module's typed exceptions. Mapped 4xx statuses
 * become ApiError subclasses, server statuses become ServerError, and other throwables become
 * FailureError. The class holds no state, and ApiErrorParser delegates every call to it.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

import io.ktor.http.HttpStatusCode
import java.io.IOException

internal class ErrorFactory {

    /**
     * Any status outside the five listed becomes UnknownError, including 2xx or 5xx codes, and
     * that path discards errorApiModel.
     */
    fun buildApiError(statusCode: HttpStatusCode, errorApiModel: ErrorApiModel, cause: Throwable): ApiError =
        when (statusCode) {
            HttpStatusCode.BadRequest -> ApiError.BadRequestError(
                errorApiModel = errorApiModel,
                cause = cause,
            )

            HttpStatusCode.Unauthorized -> ApiError.UnauthorizedError(
                errorApiModel = errorApiModel,
                cause = cause,
            )

            HttpStatusCode.Forbidden -> ApiError.ForbiddenError(
                errorApiModel = errorApiModel,
                cause = cause,
            )

            HttpStatusCode.NotFound -> ApiError.NotFoundError(
                errorApiModel = errorApiModel,
                cause = cause,
            )

            HttpStatusCode.MethodNotAllowed -> ApiError.MethodNotAllowedError(
                errorApiModel = errorApiModel,
                cause = cause,
            )

            else -> ApiError.UnknownError(
                cause = cause,
            )
        }

    /**
     * A status not in the five listed keeps no trace of its own value. Both 505 and 404 are
     * reported as statusCode 500.
     */
    fun buildServerError(statusCode: HttpStatusCode, cause: Throwable): ServerError =
        when (statusCode) {
            // Each of these codes keeps its own value, so 503 gives statusCode 503.
            HttpStatusCode.InternalServerError, HttpStatusCode.NotImplemented, HttpStatusCode.BadGateway, HttpStatusCode.ServiceUnavailable, HttpStatusCode.GatewayTimeout -> {
                ServerError(
                    statusCode = statusCode.value,
                    cause = cause,
                )
            }

            else -> ServerError(
                statusCode = 500,
                cause = cause
            )
        }

    fun buildFailureError(error: Throwable): FailureError =
        if (error is IOException) {
            FailureError.NetworkConnectionError(error)
        } else {
            FailureError.UnknownError(error)
        }
}
