/*
 * Sealed hierarchy of client-error exceptions with one subclass for each of the five 4xx statuses
 * that ErrorFactory.buildApiError maps. Each subclass passes the server's ErrorApiModel and the
 * original cause up to ApiThrowable unchanged.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

import com.fenlelia.realestate.kmm.phonevalidation.data.model.exceptions.ApiThrowable

sealed class ApiError(
    errorApiModel: ErrorApiModel,
    cause: Throwable,
) : ApiThrowable(
    errorApiModel = errorApiModel,
    cause = cause,
) {

    class BadRequestError(
        errorApiModel: ErrorApiModel,
        cause: Throwable,
    ) : ApiError(
        errorApiModel = errorApiModel,
        cause = cause,
    )

    class UnauthorizedError(
        errorApiModel: ErrorApiModel,
        cause: Throwable,
    ) : ApiError(
        errorApiModel = errorApiModel,
        cause = cause,
    )

    class ForbiddenError(
        errorApiModel: ErrorApiModel,
        cause: Throwable,
    ) : ApiError(
        errorApiModel = errorApiModel,
        cause = cause,
    )

    class NotFoundError(
        errorApiModel: ErrorApiModel,
        cause: Throwable,
    ) : ApiError(
        errorApiModel = errorApiModel,
        cause = cause,
    )

    class MethodNotAllowedError(
        errorApiModel: ErrorApiModel,
        cause: Throwable,
    ) : ApiError(
        errorApiModel = errorApiModel,
        cause = cause,
    )


    /**
     * Fallback for any status buildApiError does not map (409 lands here, for example). The server
     * body is dropped and replaced with a fixed ERROR state and UNDEFINED_REASON reason.
     */
    class UnknownError(cause: Throwable) : ApiError(
        errorApiModel = ErrorApiModel(
            state = State.ERROR,
            reason = "UNDEFINED_REASON",
        ),
        cause = cause,
    )
}
