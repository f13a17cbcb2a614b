/*
 * Reads field values into maps keyed by id, and sets one field's value. Setting a value
 * revalidates the field and then cascades the form's rules, emitting each intermediate Form as a
 * flow.
 */
package com.fenlelia.android.forms.domain.usecase

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.Step
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * If two fields share an id, associate keeps the value of the last one.
 */
val Form.Single.values: Map<String, Any?>
    get() = fields.associate { it.id to it.value }

fun getStepValues(step: Step): Map<String, Any?> = step.fields.associate { it.id to it.value }

@Suppress("UNCHECKED_CAST")
suspend fun <T> Form.setFieldValue(field: Field<out T>, value: T): Flow<Form> {
    val updatedField = field.copy(value = value).let {
        // An invalid field takes its messages from checkConstraints; a valid one has its errors
        // cleared.
        if (!it.validate()) it.copy(errorMessages = it.checkConstraints())
        else it.copy(errorMessages = listOf())
    } as Field<Any>
    return applyRules(with(updatedField), updatedField)
}

/**
 * Emits the starting form first. It then runs each rule that watches the changed field against the
 * latest form. Example: A changes, a rule updates B, and a rule watching B updates C, so the flow
 * emits A, then A+B, then A+B+C.
 */
private suspend fun <T> applyRules(form: Form, field: Field<out T>): Flow<Form> {
    var currentForm = form
    return form.rules.asFlow()
        .filter { it.isAffectedBy(field.id) }
        .flatMapConcat { rule ->
            val fieldAffectedByRule = currentForm.getFieldById(rule.fieldId)
            rule.execute(currentForm, fieldAffectedByRule)
                .flatMapConcat { updatedField ->
                    if (fieldAffectedByRule == updatedField) {
                        // The field is unchanged, so the recursion stops here and the current form
                        // is emitted again.
                        flowOf(currentForm)
                    } else {
                        currentForm = currentForm.with(updatedField)
                        // onEach keeps currentForm at the latest nested result, so later rules at
                        // this level see it.
                        applyRules(currentForm, updatedField).onEach { currentForm = it }
                    }
                }
        }
        .onStart { emit(currentForm) }
}
