/*
 * Passes when a field holds a value: strings must be non-empty, and other types only need to be
 * non-null.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class ExistsCondition(fieldId: String) : Condition<Any>(fieldId) {

    override fun fulfills(field: Field<out Any>): Boolean {
        val value = field.value
        // A whitespace-only string such as " " still counts as present.
        return if (value is String) {
            value.isNotEmpty()
        } else {
            field.value != null
        }
    }


    override fun toString() = "has not empty value"
}
