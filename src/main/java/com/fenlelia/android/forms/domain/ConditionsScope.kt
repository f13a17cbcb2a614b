/*
 * Each call appends one condition to the list it was given, which is RuleScope's own list, so
 * conditions keep call order. Calls check that a field exists or compare its value with an Int.
 */
package com.fenlelia.android.forms.domain

import com.fenlelia.android.forms.domain.condition.Condition
import com.fenlelia.android.forms.domain.condition.ExistsCondition
import com.fenlelia.android.forms.domain.condition.GreaterThanCondition

@FormDslScope
class ConditionsScope<T>(private val conditions: MutableList<Condition<T>>) {
    fun exists(fieldId: String) {
        conditions.add(ExistsCondition(fieldId))
    }

    fun greaterThan(fieldId: String, value: Int) {
        conditions.add(GreaterThanCondition(fieldId, value))
    }
}
