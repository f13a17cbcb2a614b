/*
 * Keeps one form state in a StateFlow that starts as Loading, launches a single load through
 * LoadForm when first observed, and lets callers push new forms one at a time or as a stream.
 * Every writer targets the same flow, so whichever writes last decides what observers see.
 */
package com.fenlelia.android.forms.data.repository

import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.domain.results.onError
import com.fenlelia.android.forms.domain.results.onSuccess
import com.fenlelia.android.forms.domain.usecase.LoadForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FormStateRepository(
    private val loadForm: LoadForm,
    private val scope: CoroutineScope
) {

    /**
     * Non-null only while the launched load runs, and reset at its end.
     */
    private var pendingLoadingJob: Job? = null
    private val state = MutableStateFlow<FormState>(FormState.Loading)

    fun observeForm(): StateFlow<FormState> {
        // Load the form only once, on the first observation while still loading
        if (state.value == FormState.Loading && pendingLoadingJob == null) {
            // Runs in the injected scope, so cancelling that scope also cancels the load.
            pendingLoadingJob = scope.launch {
                loadForm.execute()
                    .onSuccess { form ->
                        state.update { FormState.Updated(form) }
                    }
                    .onError { error ->
                        state.update { FormState.Error(error.toString()) }
                    }
                pendingLoadingJob = null
            }
        }
        return state.asStateFlow()
    }

    /**
     * Suspends until updates completes, wrapping each form as Updated.
     */
    suspend fun emitAll(updates: Flow<Form>) {
        state.emitAll(updates.map { FormState.Updated(it) })
    }

    /**
     * Overrides any earlier state, including a load result.
     */
    suspend fun updateForm(form: Form) {
        state.emit(FormState.Updated(form))
    }
}
