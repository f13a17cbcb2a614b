/*
 * Passes when a non-null field value is absent from the items; unlike the membership check,
 * toString text is not compared.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class NotInCondition(fieldId: String, private val items: List<Any>) : Condition<Any>(fieldId) {
    override fun fulfills(field: Field<out Any>) = if(field.value == null) false else field.value !in items

    override fun toString() = "is not one of the items $items"
}
