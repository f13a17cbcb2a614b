/*
 * Logs an unexpected sign-in failure through Timber, with UnknownSignInException placed in its
 * cause chain when the type allows.
 */
package com.fenlelia.lantevex.account.presentation.exception

import timber.log.Timber

object UnknownSignIn {
    fun log(throwable: Throwable) {
        Timber.e(
            prepareException(throwable, UnknownSignInException::class.java.getConstructor(Throwable::class.java)),
            "Error while signing in"
        )
    }
}
