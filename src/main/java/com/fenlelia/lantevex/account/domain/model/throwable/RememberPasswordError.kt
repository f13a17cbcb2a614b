/*
 * Sealed runtime exceptions for password-reminder failures: ServerError puts its code in the
 * message as "Code <errorCode>", UnknownError says "Unknown", and InvalidUsername and NoInternet
 * are message-less singletons.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

sealed class RememberPasswordError(
    relatedMessage: String? = null,
    relatedCause: Throwable? = null,
) : RuntimeException(relatedMessage, relatedCause) {
    class ServerError(errorCode: String, relatedCause: Throwable? = null) :
        RememberPasswordError("Code $errorCode", relatedCause)

    class UnknownError(relatedCause: Throwable? = null) : RememberPasswordError("Unknown", relatedCause)

    data object InvalidUsername : RememberPasswordError()

    data object NoInternet : RememberPasswordError()
}
