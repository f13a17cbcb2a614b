/*
 * Carries the list of filter field UI models that make up one filters form.
 */
package com.fenlelia.lantevex.filters.presentation.model

import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel

data class FiltersFormPresentationModel(
    val filters: List<FilterFieldUiModel>
)
