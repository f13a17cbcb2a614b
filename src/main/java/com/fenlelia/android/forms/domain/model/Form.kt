/*
 * Models a form as either one flat field list (Single) or ordered steps that each hold fields
 * (Steps), both behind one abstract API. Both are immutable: `with` returns a copy in which the
 * field sharing the incoming id replaces the old one, so callers must keep the returned form.
 * Lookups by id throw IllegalStateException when nothing matches. Validation skips hidden fields.
 * `fieldsMap` and `allFields` flatten steps for callers that ignore them.
 */
package com.fenlelia.android.forms.domain.model

import com.fenlelia.android.forms.domain.rule.Rule

/**
 * A form can be single or step form
 */
sealed class Form(
    open val id: String,
    open val resourceId: String,
    open val type: String,
    open val label: String,
    open val rules: List<Rule<Any, Any>>,
    open val actionLabel: String
) {

    /**
     * Never adds a field; an unmatched id yields a form with unchanged fields.
     */
    abstract fun with(field: Field<Any>): Form

    abstract fun getFieldById(fieldId: String): Field<Any>

    abstract fun validate() : Boolean

    abstract fun fieldsMap() : Map<String, Field<Any>>

    abstract fun allFields() : List<Field<Any>>

    data class Single(override val id: String,
                      override val resourceId: String,
                      override val type: String,
                      override val label: String,
                      val fields: List<Field<Any>>,
                      override val rules: List<Rule<Any, Any>>,
                      override val actionLabel: String
    ) : Form(id, resourceId, type, label, rules, actionLabel) {
        override fun with(field: Field<Any>): Form {
            // Keeps field order; every field with a matching id is replaced, so duplicate ids all
            // receive the new field.
            val newFieldList = fields.map { if(field.id == it.id) field else it }
            return copy(fields = newFieldList)
        }

        override fun getFieldById(fieldId: String): Field<Any> {
            // When ids repeat, the first match in list order wins.
            return fields.firstOrNull { it.id == fieldId } ?: throw IllegalStateException("Field Id not found: $fieldId")
        }

        override fun validate(): Boolean {
            val visibleFields = fields.filter { it.hidden.not() }
            // A form whose fields are all hidden, or empty, validates true.
            return if( visibleFields.isEmpty() ) true else visibleFields.all { it.validate() }
        }

        override fun fieldsMap(): Map<String, Field<Any>> {
            // `associateBy` keeps the last field for a repeated id.
            return fields.associateBy { it.id }
        }

        override fun allFields(): List<Field<Any>> {
            return fields
        }
    }

    data class Steps(override val id: String,
                     override val resourceId: String,
                     override val type: String,
                     override val label: String,
                     val steps: List<Step>,
                     override val rules: List<Rule<Any, Any>>,
                     override val actionLabel: String
    ) : Form(id, resourceId, type, label, rules, actionLabel) {
        override fun with(field: Field<Any>): Form {
            // Replacement spans every step, so an id present in two steps is replaced in both.
            val newSteps = steps.map { step -> step.copy(fields = step.fields.map { if(field.id == it.id) field else it }) }
            return copy(steps = newSteps)
        }

        override fun getFieldById(fieldId: String): Field<Any> {
            steps.forEach { step ->
                step.fields.forEach {
                    // Non-local return ends the search at the first match, scanning steps in
                    // order.
                    if(it.id == fieldId) return it
                }
            }

            throw IllegalStateException("Field Id not found: $fieldId")
        }

        override fun validate(): Boolean {
            return steps.all { step ->
                val visibleFields = step.fields.filter { it.hidden.not() }
                if( visibleFields.isEmpty() ) true else visibleFields.all { it.validate() }
            }
        }

        fun validateStep(index : Int) : Boolean {
            // Unlike `validate`, this includes hidden fields, and an index outside `steps` throws
            // IndexOutOfBoundsException.
            return steps[index].fields.all { it.validate() }
        }

        override fun fieldsMap(): Map<String, Field<Any>> {
            // Flattens in step order, so a later step's field overwrites an earlier one with the
            // same id.
            return steps.flatMap { it.fields }.associateBy { it.id }
        }

        override fun allFields(): List<Field<Any>> {
            return steps.flatMap { it.fields }
        }
    }

}
