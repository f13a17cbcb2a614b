/*
 * Lays out the search page as a vertical stack, with the filters bar on top and the map below it
 * whenever a map model is given. All data comes from the caller, and every user action goes back
 * up through callbacks, so the screen keeps no state of its own. The caller owns the camera state
 * and shares it with the map, and the map reports camera moves back through
 * onCameraPositionChanged.
 */
package com.fenlelia.lantevex.search.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenlelia.lantevex.filters.ui.components.FiltersBar
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.lantevex.map.presentation.LantevexMap
import com.fenlelia.lantevex.map.presentation.model.LantevexMapPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyPresentationModel
import com.fenlelia.lantevex.search.presentation.model.SearchPresentationModel
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.compose.CameraPositionState

@Composable
fun SearchScreen(
    presentationModel: SearchPresentationModel,
    onFiltersHeaderClicked: () -> Unit,
    onFiltersAISearchClicked: () -> Unit,
    onFilterClicked: (FilterChipTypeUi) -> Unit,
    onRemoveFilterClicked: (FilterChipTypeUi) -> Unit,
    mapPresentationModel: LantevexMapPresentationModel?,
    cameraPositionState: CameraPositionState,
    onCameraPositionChanged: (Float, VisibleRegion) -> Unit,
    onMarkerClicked: (MapPropertyPresentationModel) -> Unit,
    onPolygonClearClicked: () -> Unit,
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Builds a fresh FiltersBarUiModel from the search model's filters and badge count instead
        // of passing one straight through. Each handler is wrapped in a lambda that forwards the
        // same argument unchanged.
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
        // The search area's map, once its first search has given it the ads to draw.
        mapPresentationModel?.let {
            // The map's movement-stopped callback is wired straight to onCameraPositionChanged.
            // Marker and polygon-clear events pass through unchanged.
            LantevexMap(
                cameraPositionState = cameraPositionState,
                presentationModel = it,
                onMapMovementStopped = onCameraPositionChanged,
                onMarkerClicked = onMarkerClicked,
                onPolygonClearClicked = onPolygonClearClicked
            )
        }
    }
}
