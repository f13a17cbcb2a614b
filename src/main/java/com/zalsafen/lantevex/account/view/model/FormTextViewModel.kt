/*
 * Pairs a form field's text with an optional validation error, where null means the field passed.
 */
package com.zalsafen.lantevex.account.view.model

data class FormTextViewModel(
    val value: String,
    var error: Error? = null
) {
    sealed class Error {
        object Mandatory : Error()
        object InvalidLoginId : Error()
        object WrongFormat : Error()
        object MinLength : Error()
    }
}
