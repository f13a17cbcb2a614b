/*
 * Runtime exception whose messageErrorFC turns a null message into an empty string.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class AddUserThrowable(errorMessage: String?) : RuntimeException(errorMessage) {
    val messageErrorFC: String
        get() = message ?: ""
}
