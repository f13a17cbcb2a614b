/*
 * One-off events for the form screen: the ids of fields that hold errors, or a new value for one
 * field.
 */
package com.fenlelia.android.forms.view

sealed class FormEvent {
    data class ErrorsOnForm(val fieldIdWithError: List<String>) : FormEvent()
    data class FieldChanged(val value: String, val fieldId: String) : FormEvent()
}
