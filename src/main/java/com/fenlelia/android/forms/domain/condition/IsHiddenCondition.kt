/*
 * Passes exactly when the field's hidden flag is set; the value is ignored.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class IsHiddenCondition(fieldId: String) : Condition<Any>(fieldId) {

    override fun fulfills(field: Field<out Any>) = field.hidden

    override fun toString() = "has not hidden value"
}
