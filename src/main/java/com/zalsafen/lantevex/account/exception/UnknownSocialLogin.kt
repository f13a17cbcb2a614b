/*
 * Logs an unexpected social-login error; for example an IOException becomes a new IOException
 * caused by UnknownSocialLoginException, itself caused by the original.
 */
package com.zalsafen.lantevex.account.exception

import timber.log.Timber

internal object UnknownSocialLogin {
    fun log(throwable: Throwable) {
        Timber.e(
            throwable
                .prepareException(
                    UnknownSocialLoginException::class.java
                        .getConstructor(Throwable::class.java)
                ),
            "Error while doing social login",
        )
    }
}
