/*
 * Field scope whose value is a Pair of two Ints, used by rangeField.
 */
package com.fenlelia.android.forms.domain

@FormDslScope
class RangeFieldScope : FieldScope<Pair<Int, Int>>()
