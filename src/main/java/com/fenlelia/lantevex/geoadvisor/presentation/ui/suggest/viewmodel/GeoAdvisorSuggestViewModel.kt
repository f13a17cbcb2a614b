/*
 * Turns typed text into location suggestions. onQueryChanged writes each new non-blank query to a
 * state flow and shows Loading. The pipeline that onInit starts waits for a pause, maps the use
 * case's results and publishes them as Ready. onInit must run first, or queries are stored but
 * never looked up.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.viewmodel

import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorSuggestionsUseCase
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorSuggestDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.router.suggest.GeoAdvisorSuggestRouter
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

class GeoAdvisorSuggestViewModel(
    private val getGeoAdvisorSuggestionsUseCase: GetGeoAdvisorSuggestionsUseCase,
    private val geoAdvisorSuggestPresentationMapper: GeoAdvisorSuggestDomainUiMapper,
    private val router: GeoAdvisorSuggestRouter
) : BaseViewModel<Nothing, GeoAdvisorSuggestSideEffect, GeoAdvisorSuggestState>() {

    private val queryStateFlow = MutableStateFlow("")

    fun onInit() {
        emitSuccess(GeoAdvisorSuggestState.Ready())
        launch {
            queryStateFlow
                .debounce(500)
                .filter { it.isNotBlank() }
                .onEach { query ->
                    val suggestions = getGeoAdvisorSuggestionsUseCase.execute(query)
                    val uiModels = suggestions.map(geoAdvisorSuggestPresentationMapper::map)
                    emitSuccess(
                        GeoAdvisorSuggestState.Ready(uiModels)
                    )
                }
                .collect()
        }
    }

    fun onQueryChanged(query: String) {
        // Blank input clears the results at once and is written to the flow so that any pending
        // lookup is dropped; no lookup runs for it.
        if (query.isBlank()) {
            emitSuccess(GeoAdvisorSuggestState.Ready())
            queryStateFlow.value = ""
            return
        }
        // A StateFlow does not re-emit an equal value, so showing Loading here would never be
        // replaced by results.
        if (queryStateFlow.value == query) return
        emitSuccess(GeoAdvisorSuggestState.Loading)
        queryStateFlow.value = query
    }

    fun onResultClick(combinedLocationsIds: String) {
        router.openGeoAdvisor(combinedLocationIds = combinedLocationsIds)
        // The screen is told to finish only after the router has been asked to open the advisor.
        emitSideEffect(GeoAdvisorSuggestSideEffect.Finish)
    }
}
