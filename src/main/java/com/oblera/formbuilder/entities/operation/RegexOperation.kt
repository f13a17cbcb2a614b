/*
 * Condition operation that holds when the field's whole current value matches the stored regex.
 */
package com.oblera.formbuilder.entities.operation

import com.oblera.formbuilder.entities.Field

class RegexOperation(override val field: Field, private val value: String) : Operation {

    /**
     * The pattern is compiled again on every call, and changedFieldId is not used.
     */
    override fun execute(changedFieldId: String): Boolean = value.toRegex().matches(field.value)

    override fun getId(): String = field.id
}
