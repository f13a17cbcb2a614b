/*
 * Lists the kinds of form field as a sealed hierarchy, so `when` checks can be exhaustive; Text
 * and Custom carry their own settings.
 */
package com.fenlelia.android.forms.domain.model

sealed class FieldType {
    data class Text(val maxLength: Int) : FieldType()
    object Numeric : FieldType()
    object Picker : FieldType()
    object MultiPicker : FieldType()
    object Range : FieldType()
    object Switch : FieldType()
    object FieldSet : FieldType()
    object Map : FieldType()
    data class Custom(val customType: String) : FieldType()
}
