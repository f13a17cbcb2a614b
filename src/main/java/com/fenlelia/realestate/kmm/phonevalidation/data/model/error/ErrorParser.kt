/*
 * Contract for converting failed HTTP responses and thrown errors into typed ApiError, ServerError
 * and FailureError exceptions.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

import io.ktor.http.HttpStatusCode

internal interface ErrorParser {

    fun apiError(statusCode: HttpStatusCode, errorApiModel: ErrorApiModel, cause: Throwable): ApiError

    fun serverError(statusCode: HttpStatusCode, error: Throwable): ServerError

    fun failureError(error: Throwable): FailureError
}
