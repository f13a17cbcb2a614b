/*
 * Error reporting that a user is already logged, always with the same fixed message.
 */
package com.zalsafen.lantevex.user.data.throwable

class IsUserLoggedThrowable : Throwable(message = message) {

    companion object {
        private val message = "There is a user logged"
    }
}
