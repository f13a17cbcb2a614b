/*
 * Pairs a form field's text with an optional validation error, where a null error means the field
 * is valid.
 */
package com.fenlelia.lantevex.account.presentation.model

data class FormTextViewModel(
    val value: String,
    val error: Error? = null,
) {
    sealed class Error {
        object Mandatory : Error()
        object WrongFormat : Error()
        object InvalidLoginId : Error()
        object MinLength : Error()
    }
}
