/*
 * Logs an unexpected social login failure through Timber, with UnknownSocialLoginException placed
 * in its cause chain when the type allows.
 */
package com.fenlelia.lantevex.account.presentation.exception

import timber.log.Timber

object UnknownSocialLogin {
    fun log(throwable: Throwable) {
        Timber.e(
            prepareException(throwable, UnknownSocialLoginException::class.java.getConstructor(Throwable::class.java)),
            "Error while doing social login"
        )
    }
}
