/*
 * Three states: loading, an Updated holding a Form, or an Error holding a String.
 */
package com.fenlelia.android.forms.domain.model

sealed class FormState {
    data object Loading : FormState()
    data class Updated(val form: Form) : FormState()
    data class Error(val string: String) : FormState()
}
