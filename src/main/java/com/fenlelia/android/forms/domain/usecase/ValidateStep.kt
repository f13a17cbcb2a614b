/*
 * Revalidates one step of a multi-step form on Dispatchers.Default, stores the rebuilt form
 * through the repository, then returns it; steps whose id differs from stepId keep their fields
 * unchanged.
 */
package com.fenlelia.android.forms.domain.usecase

import com.fenlelia.android.forms.data.repository.FormStateRepository
import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.Step
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateStep(private val formStateRepository: FormStateRepository) {

    suspend fun execute(form: Form.Steps, stepId: String): Form.Steps {
        return withContext(Dispatchers.Default) {
            val newForm = form.copy(steps = form.steps.map { step ->
                step.copy(fields = maybeValidateFields(step, stepId))
            })
            // The form is saved before it is returned, so the caller gets exactly what was stored.
            formStateRepository.updateForm(newForm)
            newForm
        }

    }

    private fun maybeValidateFields(
        step: Step,
        currentStepId: String
    ) = if (currentStepId == step.id) {
        // Hidden fields get an empty error list; visible ones take whatever checkConstraints()
        // returns.
        step.fields.map { field ->
            field.copy(
                errorMessages =
                if (field.hidden) emptyList()
                else field.checkConstraints()
            )
        }
    } else step.fields
}
