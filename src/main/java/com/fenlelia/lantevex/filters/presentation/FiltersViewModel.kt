/*
 * Backs the filters screen by handing all form work to a FormbuilerDelegate and turning the
 * delegate's state into FilterState. onShown starts the delegate in viewModelScope. The field
 * callbacks pass edits to updateField, and the resulting form states come back through uiState,
 * mapped by FiltersFormPresentationMapper.
 */
package com.fenlelia.lantevex.filters.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.android.forms.domain.model.FormState
import com.fenlelia.android.forms.view.Formbuilder
import com.fenlelia.android.forms.view.FormbuilerDelegate
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersFormPresentationMapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

public abstract class FiltersViewModel(
    private val formDelegate: FormbuilerDelegate,
    private val filtersFormPresentationMapper: FiltersFormPresentationMapper,
) : ViewModel(),
    Formbuilder by formDelegate {

    // Maps the form state into the filter UI state on every access.
    val uiState: StateFlow<FilterState>
        get() = state
            .map { formState ->
                when (formState) {
                    is FormState.Error -> FilterState.Error(formState.string)
                    FormState.Loading -> FilterState.Loading
                    is FormState.Updated -> FilterState.Form(filtersFormPresentationMapper.map(formState.form))
                }
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, FilterState.Loading)

    open fun onShown() {
        // Passing viewModelScope ties the delegate's coroutines to this ViewModel, so they are
        // cancelled when it is cleared.
        formDelegate.init(viewModelScope)
    }

    open fun onFieldChanged(fieldId: String, value: String?) {
        formDelegate.updateField(fieldId, value)
    }

    open fun onFieldMultipleChanged(fieldId: String, values: List<String>) {
        // Several values travel as one comma-joined string, so ["a","b"] becomes "a,b" and an
        // empty list becomes "".
        formDelegate.updateField(fieldId, values.joinToString(separator = ","))
    }
}
