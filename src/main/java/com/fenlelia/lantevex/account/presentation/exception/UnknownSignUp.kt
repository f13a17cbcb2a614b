/*
 * Logs an unexpected sign-up failure through Timber, with UnknownSignUpException placed in its
 * cause chain when the type allows.
 */
package com.fenlelia.lantevex.account.presentation.exception

import timber.log.Timber

object UnknownSignUp {
    fun log(throwable: Throwable) {
        Timber.e(
            prepareException(throwable, UnknownSignUpException::class.java.getConstructor(Throwable::class.java)),
            "Error while signing up"
        )
    }
}
