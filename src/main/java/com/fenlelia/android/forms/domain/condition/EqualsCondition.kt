/*
 * Passes when the field's value equals the stored value; a null field value fails, even against a
 * null expected value.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class EqualsCondition(fieldId: String, private val value: Any?) : Condition<Any>(fieldId) {

    override fun fulfills(field: Field<out Any>) = if(field.value == null) false else field.value == value

    override fun toString() = "is equal to $value"
}
