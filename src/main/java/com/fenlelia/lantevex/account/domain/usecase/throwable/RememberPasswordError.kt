/*
 * Defines the closed set of failures for the remember-password flow, each a RuntimeException that
 * callers can match exhaustively.
 */
package com.fenlelia.lantevex.account.domain.usecase.throwable

sealed class RememberPasswordError(
    relatedMessage: String? = null,
    relatedCause: Throwable? = null
) : RuntimeException(relatedMessage, relatedCause) {

    /**
     * The message is "Code " followed by the given code, so errorCode "500" gives "Code 500".
     */
    internal class ServerError(
        errorCode: String,
        relatedCause: Throwable? = null
    ) : RememberPasswordError("Code $errorCode", relatedCause)

    /**
     * These cases carry no message or cause, and as data objects their toString is just their
     * name.
     */
    internal data object NoInternet : RememberPasswordError()

    internal data object InvalidUsername : RememberPasswordError()

    internal class UnknownError(relatedCause: Throwable? = null) :
        RememberPasswordError("Unknown", relatedCause)
}
