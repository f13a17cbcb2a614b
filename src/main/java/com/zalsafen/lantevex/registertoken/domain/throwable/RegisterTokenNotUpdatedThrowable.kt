/*
 * Signals a failed token registration, with a fixed message taken from the companion object.
 */
package com.zalsafen.lantevex.registertoken.domain.throwable

class RegisterTokenNotUpdatedThrowable : Throwable(message) {

    companion object {
        private val message = "Token could not updated"
    }
}
