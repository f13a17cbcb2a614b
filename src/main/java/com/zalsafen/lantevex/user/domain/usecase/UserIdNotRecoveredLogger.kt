/*
 * Logs a failed user id repair as a Timber warning. The optional cause is wrapped in an exception
 * class matching the Reason, so each failure kind shows up under its own throwable type.
 */
package com.zalsafen.lantevex.user.domain.usecase

import timber.log.Timber

object UserIdNotRecoveredLogger {
    fun log(reason: Reason, message: String, e: Throwable? = null) {
        when (reason) {
            Reason.ApiCallFailed -> Timber.w(ApiCallFailed(e), "UserId NOT recovered: $message")
            Reason.IdFromServerNotValid -> Timber.w(IdFromServerNotValid(e), "UserId NOT recovered: $message")
        }
    }

    class ApiCallFailed(cause: Throwable? = null) : Throwable(cause)

    class IdFromServerNotValid(cause: Throwable? = null) : Throwable(cause)

    enum class Reason {
        ApiCallFailed,
        IdFromServerNotValid
    }
}
