/*
 * Passes when a non-null field value differs from the stored value; a null field value always
 * fails.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class NotEqualsCondition(fieldId: String, private val value: Any?) : Condition<Any>(fieldId) {

    override fun fulfills(field: Field<out Any>) = if(field.value == null) false else field.value != value

    override fun toString() = "is not equal to $value"
}
