/*
 * Field scope with String values, used by pickerField.
 */
package com.fenlelia.android.forms.domain

@FormDslScope
class PickerFieldScope : FieldScope<String>()
