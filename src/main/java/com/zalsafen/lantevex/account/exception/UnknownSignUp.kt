/*
 * Logs an unexpected sign-up error at error level; the logged throwable may be a same-type copy.
 */
package com.zalsafen.lantevex.account.exception

import timber.log.Timber

internal object UnknownSignUp {
    fun log(throwable: Throwable) {
        Timber.e(
            throwable.prepareException(
                UnknownSignUpException::class.java
                    .getConstructor(Throwable::class.java)
            ),
            "Error while signing up",
        )
    }
}
