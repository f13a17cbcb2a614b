/*
 * Logs an unexpected remember-password error through Timber at error level under a fixed message.
 */
package com.zalsafen.lantevex.account.exception

import timber.log.Timber

internal object UnknownRememberPassword {
    fun log(throwable: Throwable) {
        // If the error's type has no single-Throwable constructor, the original error is logged
        // unwrapped.
        Timber.e(
            throwable.prepareException(
                UnknownRememberPasswordException::class.java
                    .getConstructor(Throwable::class.java)
            ),
            "Error while remembering password",
        )
    }
}
