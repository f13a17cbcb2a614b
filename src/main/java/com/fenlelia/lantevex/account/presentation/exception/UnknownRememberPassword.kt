/*
 * Logs an unexpected remember-password failure through Timber, with
 * UnknownRememberPasswordException placed in its cause chain when the throwable's type allows.
 */
package com.fenlelia.lantevex.account.presentation.exception

import timber.log.Timber

object UnknownRememberPassword {
    fun log(throwable: Throwable) {
        Timber.e(
            prepareException(throwable, UnknownRememberPasswordException::class.java.getConstructor(Throwable::class.java)),
            "Error while remembering password"
        )
    }
}
