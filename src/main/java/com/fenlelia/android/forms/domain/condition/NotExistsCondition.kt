/*
 * Mirror of the existence check: passes on an empty string, or on a null value that is not a
 * string.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class NotExistsCondition(fieldId: String) : Condition<Any>(fieldId) {

    override fun fulfills(field: Field<out Any>): Boolean {
        val value = field.value
        // Whitespace-only strings are not empty, so they fail here.
        return if (value is String) {
            value.isEmpty()
        } else {
            field.value == null
        }
    }

    override fun toString() = "has empty value"
}
