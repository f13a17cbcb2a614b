/*
 * Unchecked exceptions for failures that have no usable server response. ErrorFactory picks
 * NetworkConnectionError for IOException and UnknownError for everything else.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

sealed class FailureError(
    cause: Throwable,
) : RuntimeException(cause) {
    class NetworkConnectionError(
        cause: Throwable,
    ) : FailureError(
        cause = cause,
    )

    class ParsingError(
        cause: Throwable,
    ) : FailureError(
        cause = cause,
    )

    class UnknownError(cause: Throwable) : FailureError(
        cause = cause,
    )
}
