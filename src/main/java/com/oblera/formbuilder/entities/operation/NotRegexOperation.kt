/*
 * Condition operation that holds when the field's current value does not fully match the stored
 * regex pattern.
 */
package com.oblera.formbuilder.entities.operation

import com.oblera.formbuilder.entities.Field

class NotRegexOperation(override val field: Field, private val value: String) : Operation {
    /**
     * matches needs the whole value to fit, so pattern \d+ against "12a" gives true here.
     */
    override fun execute(changedFieldId: String) = !value.toRegex().matches(field.value)

    override fun getId(): String = field.id
}
