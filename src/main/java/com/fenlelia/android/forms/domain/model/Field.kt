/*
 * Immutable description of one form field, its value and display state, checked against its own
 * validations.
 */
package com.fenlelia.android.forms.domain.model

import com.fenlelia.android.forms.domain.validation.Validation

/**
 * Covariant in T, so a Field<String> can be passed where a Field<Any> is expected, as the
 * conditions do.
 */
data class Field<out T>(
        val id: String,
        val fieldSetParentId: String? = null,
        val type: FieldType,
        val display: String?,
        val label: String,
        val hint: String,
        val value: T,
        val items: Map<out T, String>,
        val hidden: Boolean,
        val disabled: Boolean,
        val required: Boolean,
        val isLoading: Boolean,
        val errorMessages: List<String> = listOf(),
        private val validations: List<Validation<in T & Any>> = emptyList()
) {
    // Validating value
    fun validate(): Boolean = validations.isEmpty() || validations.all { it.validate(value) }

    // Getting validations errors
    fun checkConstraints(): List<String> = validations
        .filterNot { it.validate(value) }
        .map { it.message }

    /**
     * Shows only the id, value and items, leaving flags and validations out.
     */
    override fun toString() = "Field $id with value $value and items $items"
}
