/*
 * Field scope with Int values, used by numericField.
 */
package com.fenlelia.android.forms.domain

@FormDslScope
class NumericFieldScope : FieldScope<Int>()
