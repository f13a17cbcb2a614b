package com.fenlelia.android.forms.domain.usecase

import com.fenlelia.android.forms.data.repository.FormStateRepository
import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for updating a field of the current type of the value
 * The field must be updated to the current state of the form
 *
 * @param formState Repository to manage the state of the form
 * @see FormStateRepository
 * @see FormState
 * @see Field
 */
class UpdateField(
    private val formState: FormStateRepository
) {

    /**
     * Update the value of a field of the current type of the value
     * @param field Field to update
     * @param value New value of the field
     * @param T Type of the value of the field, must be the same type of the value of the field
     * @throws IllegalStateException if the form is not loaded
     * @see Field
     * @see FormStateRepository
     */
    suspend fun <T> execute(
        field: Field<T>,
        value: T
    ) {
        withContext(Dispatchers.Default) {
            // Reads the current StateFlow value once. Only an Updated state has a form to change;
            // any other state throws before anything is emitted.
            val formState = formState.observeForm().value as? FormState.Updated
                ?: throw IllegalStateException("Form not loaded")
            val form = formState.form
            var newForm = form.setFieldValue(field, value)
            // Every form emitted by setFieldValue is forwarded to the repository, not just the
            // final one.
            this@UpdateField.formState.emitAll(newForm)
            // Makes the block return Unit whatever emitAll returns.
            Unit
        }
    }

    /**
     * Update the value of a field of the current type of the value
     * @param fieldId Field id to update
     * @param value New value of the field
     * @param T Type of the value of the field, must be the same type of the value of the field
     * @throws IllegalStateException if the form is not loaded
     * @see Field
     * @see FormStateRepository
     */
    suspend fun <T> execute(
        fieldId: String,
        value: T
    ) {
        withContext(Dispatchers.Default) {
            // Reads the current StateFlow value once; any state other than Updated throws.
            val formState = formState.observeForm().value as? FormState.Updated
                ?: throw IllegalStateException("Form not loaded")
            val form = formState.form
            // This cast is unchecked at runtime because of erasure, so the caller must pass a
            // value of the field's actual type.
            val field = form.getFieldById(fieldId) as Field<T>
            val newForm = form.setFieldValue(field, value)
            this@UpdateField.formState.emitAll(newForm)
            Unit
        }
    }
}
