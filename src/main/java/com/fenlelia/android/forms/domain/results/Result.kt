/*
 * Holds either a success value or an error value, with Nothing filling the unused side so either
 * case fits any Result.
 */
package com.fenlelia.android.forms.domain.results

sealed class Result<out SUCCESS, out ERROR> {
    data class Success<SUCCESS>(val result: SUCCESS) : Result<SUCCESS, Nothing>()
    data class Error<ERROR>(val error: ERROR) : Result<Nothing, ERROR>()

    val isSuccess get() = this is Success
    val isError get() = this is Error
}
