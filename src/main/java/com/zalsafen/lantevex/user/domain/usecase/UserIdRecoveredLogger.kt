/*
 * Logs a successful user id repair as a Timber warning that carries a marker throwable.
 */
package com.zalsafen.lantevex.user.domain.usecase

import timber.log.Timber

object UserIdRecoveredLogger {

    fun log() {
        Timber.w(UserIdRecoveredThrowable(), "UserId recovered")
    }

    class UserIdRecoveredThrowable : Throwable()
}
