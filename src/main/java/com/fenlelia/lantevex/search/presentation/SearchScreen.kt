package com.fenlelia.lantevex.search.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenlelia.lantevex.filters.ui.components.FiltersBar
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.lantevex.search.presentation.model.SearchPresentationModel

@Composable
fun SearchScreen(
    presentationModel: SearchPresentationModel,
    onFiltersHeaderClicked: () -> Unit,
    onFiltersAISearchClicked: () -> Unit,
    onFilterClicked: (FilterChipTypeUi) -> Unit,
    onRemoveFilterClicked: (FilterChipTypeUi) -> Unit,
    onCameraPositionChanged: () -> Unit,
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Builds a fresh FiltersBarUiModel that copies only filters and badgeCounter from the
        // presentation model.
        FiltersBar(
            uiModel = FiltersBarUiModel(
                filters = presentationModel.filtersBarUiModel.filters,
                badgeCounter = presentationModel.filtersBarUiModel.badgeCounter,
            ),
            onFiltersHeaderClicked = { onFiltersHeaderClicked() },
            onFiltersAISearchClicked = { onFiltersAISearchClicked() },
            onFilterClicked = { onFilterClicked(it) },
            onRemoveFilterClicked = { onRemoveFilterClicked(it) },
        )
    }
}
