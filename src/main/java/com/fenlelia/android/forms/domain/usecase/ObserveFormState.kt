package com.fenlelia.android.forms.domain.usecase

import com.fenlelia.android.forms.data.repository.FormStateRepository
import com.fenlelia.android.forms.domain.model.FormState
import kotlinx.coroutines.flow.StateFlow

/**
 * Use case to observe the form state.
 * This use case is responsible for returning the form state.
 *
 * This particular implementation of the use case is responsible for returning the form state.
 * It's implemented using a repository that is responsible for storing the form state.
 * @param formRepository Repository that is responsible for storing the form state.
 * @see FormStateRepository
 * @see FormState
 * @see StateFlow
 */
class ObserveFormState(private val formRepository: FormStateRepository) {

    /**
     * Function to observe the form state.
     * @return StateFlow holding the current form state.
     */
    fun execute(): StateFlow<FormState> = formRepository.observeForm()
}
