/*
 * Couples a target field id with conditions on other fields and a local and/or suspending remote
 * effect. execute checks every condition against the Form's current fields. When all conditions
 * pass it emits the effect results; otherwise it emits the target field unchanged.
 */
package com.fenlelia.android.forms.domain.rule

import com.fenlelia.android.forms.domain.condition.Condition
import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Rule<CONDITION, EFFECT> constructor(
    val fieldId: String,
    private val conditions: List<Condition<CONDITION>>,
    val effect: ((Field<out EFFECT>) -> Field<out EFFECT>)?,
    private val remote: (suspend (Form, Field<out EFFECT>) -> Field<out EFFECT>)?
) {
    init {
        // Throws IllegalStateException here, so a rule whose conditions all pass emits at least
        // one field.
        check(effect != null || remote != null) { "$this has no effect" }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(form: Form, effectField: Field<out EFFECT>): Flow<Field<out EFFECT>> = flow {
        for (condition in conditions) {
            val fieldById = form.getFieldById(condition.fieldId) as Field<CONDITION>
            // One failed condition emits the untouched field and stops, so applyRules sees it as
            // equal to the original and treats it as "no change".
            if (!satisfiesCondition(condition, fieldById)) {
                emit(effectField)
                return@flow // early exit if the fieldCondition does not satisfy one condition
            }
        }
        // With both effects set, two fields are emitted in turn, and each is computed from the
        // original effectField rather than from the other's result.
        effect?.let { emit(it(effectField)) }
        remote?.let { emit(it(form, effectField)) }
    }

    private fun satisfiesCondition(condition: Condition<CONDITION>, affectedField: Field<out CONDITION>): Boolean {
        try {
            return condition.satisfies(affectedField)
        } catch (e: ClassCastException) {
            error("Incompatible type for $this")
        }
    }

    fun isAffectedBy(fieldId: String): Boolean {
        // A rule without conditions never counts as affected, so applyRules never runs it.
        if (conditions.isEmpty()) return false
        conditions.forEach {
            if (it.fieldId == fieldId) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "rule applied to field \"$fieldId\" with conditions [${conditions.joinToString(", ")}]"
    }
}
