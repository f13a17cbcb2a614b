/*
 * Unchecked exception; messageErrorFC returns its message, or an empty string when the message is
 * null.
 */
package com.zalsafen.lantevex.account.data.datasource.throwable

class AddUserThrowable : RuntimeException() {
    val messageErrorFC: String
        get() = message ?: ""
}
