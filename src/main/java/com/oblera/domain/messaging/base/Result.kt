/*
 * Outcome that holds either data or a failure message.
 */
package com.oblera.domain.messaging.base

sealed class Result<out T> {
    data class Success<out T>(
        val data: T
    ) : Result<T>()

    /**
     * Typed as Result<Nothing>, so thanks to out variance it fits any Result<T>.
     */
    data class Error(
        val failure: String
    ) : Result<Nothing>()
}
