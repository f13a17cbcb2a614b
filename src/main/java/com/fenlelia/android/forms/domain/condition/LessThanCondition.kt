/*
 * Passes when the field value's text parses as an Int below the threshold.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

class LessThanCondition(fieldId: String, private val value: Int) : Condition<Any>(fieldId) {

    override fun fulfills(field: Field<out Any>): Boolean {
        // Non-numeric text, including "null" from a null value, throws and ends as false; "3"
        // against 5 passes.
        try {
            if("${field.value}".isNullOrBlank()){
                return false
            } else if(("${field.value}").toInt() < value){
                return true
            }
        } catch (e: NumberFormatException) { }
        return false
    }

    override fun toString() = "is less than $value"
}
