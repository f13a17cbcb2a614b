/*
 * Validates every field of a single-page or multi-step form. Visible fields get their constraint
 * errors and hidden fields get none. execute picks the variant handler. Each handler builds a copy
 * with refreshed errorMessages, stores it in the form state repository, then returns that same
 * copy.
 */
package com.fenlelia.android.forms.domain.usecase

import com.fenlelia.android.forms.data.repository.FormStateRepository
import com.fenlelia.android.forms.domain.model.Form
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateForm(private val formStateRepository: FormStateRepository) {

    suspend fun execute(form: Form): Form = withContext(Dispatchers.Default) {
        when (form) {
            is Form.Single -> validateSingleForm(form)
            is Form.Steps -> validateStepsForm(form)
        }
    }

    internal suspend fun validateSingleForm(form: Form.Single): Form.Single = form.copy(
        fields = form.fields.map { field ->
            field.copy(
                errorMessages = if (field.hidden) emptyList() else field.checkConstraints()
            )
        }
    ).also { formStateRepository.updateForm(it) }

    /**
     * Every step is validated, not just one, and field order is kept. A hidden field always gets
     * an empty list, which clears errors it held before.
     */
    internal suspend fun validateStepsForm(form: Form.Steps): Form.Steps = form.copy(
        steps = form.steps.map { step ->
            step.copy(fields = step.fields.map { field ->
                field.copy(
                    errorMessages = if (field.hidden) emptyList() else field.checkConstraints()
                )
            })
        }
    ).also { formStateRepository.updateForm(it) }
}
