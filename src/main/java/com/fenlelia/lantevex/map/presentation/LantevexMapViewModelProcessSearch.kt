/*
 * Handles a map search result as an extension of LantevexMapViewModel. A success builds the
 * presentation model, tracks the load with the model's toolbar text, emits PropertiesObtained with
 * no detail and hides loading. A failure hides loading, then emits ErrorWhileLoadingResults each
 * time, preceded by a SearchError when no earlier results are in state.
 */
package com.fenlelia.lantevex.map.presentation

import arrow.core.Either

import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesDomainModel
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesMapUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

internal suspend fun LantevexMapViewModel.processSearchResult(
    result: Either<SearchPropertiesMapUseCase.SearchPropertiesMapError, SearchPropertyCoordinatesDomainModel>,
    mapZoom: Float
) {
    if (result is Either.Right) {
        val searchPropertyCoordinatesDomainModel = result.value
        val presentationModel = getPresentationModelWithFilters(
            searchPropertyCoordinatesDomainModel,
            mapZoom
        )
        trackListMapLoaded(
            searchPropertyCoordinatesDomainModel = searchPropertyCoordinatesDomainModel,
            listMapType = presentationModel.toolbarText
        )
        emitSuccess(LantevexMapSuccess.PropertiesObtained(presentationModel, null))
        emitSideEffect(LantevexMapSideEffect.HideLoading)
    } else if (result is Either.Left) {
        emitSideEffect(LantevexMapSideEffect.HideLoading)
        // On failure, an empty result with total 0 still yields a presentation model built with
        // the current filter and zoom, which the SearchError carries.
        val emptySearchPropertyCoordinatesDomainModel = SearchPropertyCoordinatesDomainModel(
            coordinates = emptyList(),
            total = 0
        )
        val presentationModel = getPresentationModelWithFilters(
            searchPropertyCoordinatesDomainModel = emptySearchPropertyCoordinatesDomainModel,
            mapZoom = mapZoom
        )
        // Only surface the error screen when no previous results are being shown
        val lantevexMapSuccess = (state.value as? BaseViewModel.UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained
        if (lantevexMapSuccess == null) {
            emitError(LantevexMapError.SearchError(presentationModel))
        }
        emitSideEffect(
            LantevexMapSideEffect.ErrorWhileLoadingResults
        )
    }
}
