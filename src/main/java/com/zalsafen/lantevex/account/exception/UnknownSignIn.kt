/*
 * Logs an unexpected sign-in error through Timber at error level under a fixed message.
 */
package com.zalsafen.lantevex.account.exception

import timber.log.Timber

internal object UnknownSignIn {
    fun log(throwable: Throwable) {
        Timber.e(
            throwable.prepareException(
                UnknownSignInException::class.java
                    .getConstructor(Throwable::class.java)
            ),
            "Error while signing in",
        )
    }
}
