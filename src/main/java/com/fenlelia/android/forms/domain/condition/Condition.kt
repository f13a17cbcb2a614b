/*
 * Base of field rules: satisfies matches the field id first, so fulfills only decides once ids
 * agree.
 */
package com.fenlelia.android.forms.domain.condition

import com.fenlelia.android.forms.domain.model.Field

sealed class Condition<in T>(val fieldId: String) {

    fun satisfies(field: Field<out T>) =
            field.id == fieldId && fulfills(field)

    abstract fun fulfills(field: Field<out T>): Boolean

    abstract override fun toString(): String
}
