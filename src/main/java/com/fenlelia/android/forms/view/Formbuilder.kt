/*
 * Contract for a form holder: state exposes the current FormState, events carries FormEvent
 * values, and fields are updated by id or by Field. FormViewModel calls init with its own scope.
 */
package com.fenlelia.android.forms.view

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FormState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Formbuilder {
    val events: Flow<FormEvent>
    val state: StateFlow<FormState>
    fun init(scope: CoroutineScope)

    fun <T> updateField(fieldId: String, value: T)
    fun <T> updateField(field: Field<T>, value: T)

    fun validateForm()
    fun validateStep(stepId: String)
}
