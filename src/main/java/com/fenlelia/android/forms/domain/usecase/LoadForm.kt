/*
 * Loads a form and fills in its initial values, running on the default dispatcher, and returns
 * either the filled-in form or the repository's error. The initial-value map is read before the
 * form. Each entry is then applied to the field whose id matches its key.
 */
package com.fenlelia.android.forms.domain.usecase

import com.fenlelia.android.forms.data.repository.FormRepository
import com.fenlelia.android.forms.data.repository.InitialStateRepository
import com.fenlelia.android.forms.domain.errors.FormError
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.domain.results.Result
import com.fenlelia.android.forms.domain.results.onError
import com.fenlelia.android.forms.domain.results.orNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.withContext

class LoadForm(
    private val formRepository: FormRepository,
    private val initialStateRepository: InitialStateRepository
) {
    suspend fun execute(): Result<Form, FormError> = withContext(Dispatchers.Default) {
        val initialState = initialStateRepository.getInitialState()
        val result = formRepository.getForm()
        // Entries are folded one at a time, so each lookup and update works on the form produced
        // by the previous entry. An empty map returns the loaded form unchanged. When orNull gives
        // null, the elvis branch passes the error case to onError.
        result.orNull()?.let { form ->
            // Apply every stored initial value to its field, keeping the last emitted form
            val initializedForm = initialState.entries.fold(form) { acc, entry ->
                acc.setFieldValue(acc.getFieldById(entry.key), entry.value).last()
            }
            Result.Success(initializedForm)
        } ?: result.onError { Result.Error(it) }
    }
}
