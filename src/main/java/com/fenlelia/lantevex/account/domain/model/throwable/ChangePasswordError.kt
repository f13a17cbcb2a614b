/*
 * Sealed runtime exceptions for password-change failures: ServerError puts its code in the message
 * as "Code <errorCode>", UnknownError says "Unknown", and TokenExpired and NoInternet are
 * message-less singletons.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

sealed class ChangePasswordError(
    relatedMessage: String? = null,
    relatedCause: Throwable? = null,
) : RuntimeException(relatedMessage, relatedCause) {
    class ServerError(errorCode: String, relatedCause: Throwable? = null) :
        ChangePasswordError("Code $errorCode", relatedCause)

    class UnknownError(relatedCause: Throwable? = null) : ChangePasswordError("Unknown", relatedCause)

    data object TokenExpired : ChangePasswordError()

    data object NoInternet : ChangePasswordError()
}
