/*
 * Implements ErrorParser by forwarding each call unchanged to ErrorFactory. The internal
 * constructor means the factory can only be supplied from inside this module.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

import io.ktor.http.HttpStatusCode

class ApiErrorParser internal constructor(
    private val apiErrorFactory: ErrorFactory,
) : ErrorParser {

    override fun apiError(statusCode: HttpStatusCode, errorApiModel: ErrorApiModel, cause: Throwable) =
        apiErrorFactory.buildApiError(
            statusCode = statusCode,
            errorApiModel = errorApiModel,
            cause = cause,
        )

    /**
     * The error argument becomes the factory's cause argument.
     */
    override fun serverError(statusCode: HttpStatusCode, error: Throwable) =
        apiErrorFactory.buildServerError(
            statusCode = statusCode,
            cause = error,
        )

    override fun failureError(error: Throwable) =
        apiErrorFactory.buildFailureError(
            error = error,
        )
}
