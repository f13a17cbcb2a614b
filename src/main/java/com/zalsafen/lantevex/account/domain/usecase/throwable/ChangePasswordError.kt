/*
 * Failures of a password change: TokenExpired and NoInternet are message-less singletons, while
 * ServerError and UnknownError set a message and keep an optional cause.
 */
package com.zalsafen.lantevex.account.domain.usecase.throwable

sealed class ChangePasswordError(relatedMessage: String? = null, relatedCause: Throwable? = null): RuntimeException(relatedMessage, relatedCause) {
    data object TokenExpired : ChangePasswordError()
    class ServerError(errorCode: String, relatedCause: Throwable?): ChangePasswordError("Code $errorCode", relatedCause)
    data object NoInternet: ChangePasswordError()
    class UnknownError(relatedCause: Throwable? = null): ChangePasswordError("Unknown", relatedCause)
}
