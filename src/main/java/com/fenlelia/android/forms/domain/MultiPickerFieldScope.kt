/*
 * Field scope whose value and items keys are Strings, used by multiPickerField.
 */
package com.fenlelia.android.forms.domain

@FormDslScope
class MultiPickerFieldScope : FieldScope<String>()
