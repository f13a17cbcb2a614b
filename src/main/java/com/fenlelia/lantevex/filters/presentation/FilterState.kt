/*
 * The three states the filters screen can show: loading, a form with its presentation model, or an
 * error carrying a message.
 */
package com.fenlelia.lantevex.filters.presentation

import com.fenlelia.lantevex.filters.presentation.model.FiltersFormPresentationModel

sealed class FilterState {
    data object Loading : FilterState()

    data class Form(
        val model: FiltersFormPresentationModel
    ) : FilterState()

    data class Error(
        val error: String
    ) : FilterState()
}
