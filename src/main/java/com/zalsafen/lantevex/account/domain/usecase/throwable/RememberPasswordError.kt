/*
 * Sealed exception for password reminder failures; its only subtype, ServerError, builds the
 * message "Code <code>" and keeps the cause.
 */
package com.zalsafen.lantevex.account.domain.usecase.throwable

sealed class RememberPasswordError private constructor(
    relatedMessage: String,
    relatedCause: Throwable?
) : RuntimeException(relatedMessage, relatedCause) {
    class ServerError internal constructor(
        errorCode: String,
        relatedCause: Throwable?
    ) : RememberPasswordError("Code $errorCode", relatedCause)
}
