/*
 * Passes when a non-null field value is among the items, either directly or as its toString text.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class InCondition(fieldId: String, private val items: List<Any>) : Condition<Any>(fieldId) {

    /**
     * For example, an Int 3 matches an item "3" through the text comparison.
     */
    override fun fulfills(field: Field<out Any>) = if(field.value == null) false else (field.value in items || field.value.toString() in items)

    override fun toString() = "is one of the items $items"
}
