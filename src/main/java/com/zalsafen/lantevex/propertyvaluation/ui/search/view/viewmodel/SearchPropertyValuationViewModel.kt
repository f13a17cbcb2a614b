/*
 * Drives the property valuation search screen. It records the source given when the view is shown,
 * tracks each user action, and then either emits states or side effects to the view or asks the
 * navigator to move on. A cadastral search runs inside launch: it fetches the property through the
 * use case, turns its location levels and grouped cadastral properties into navigation arguments
 * with the two mappers, and opens the property details. A failure in that path becomes a tracked
 * error and an error side effect. The source field is shared by every handler, so the order
 * matters: handlers called before onViewShown send null to the tracker and "ValuationTool" to the
 * navigator.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchPropertyValuationNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.model.CadastralInfoPropertyAddressGroupsArguments
import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.PropertyValuationSimulationButtonClicked
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.SearchPropertyValuationTracker
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper.CadastralInfoPropertyResultDomainArgumentMapper
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper.LocationLevelsDomainArgumentMapper
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.SearchPropertyByCadastralReferenceUseCase

class SearchPropertyValuationViewModel(
    private val searchPropertyValuationNavigator: SearchPropertyValuationNavigator,
    private val searchPropertyByCadastralReferenceUseCase: SearchPropertyByCadastralReferenceUseCase,
    private val cadastralInfoPropertyResultViewArgumentMapper: CadastralInfoPropertyResultDomainArgumentMapper,
    private val searchPropertyValuationTracker: SearchPropertyValuationTracker,
    private val locationLevelsDomainArgumentMapper: LocationLevelsDomainArgumentMapper
) : BaseViewModel<Nothing, SearchPropertyValuationSideEffect, SearchPropertyValuationState>() {

    /**
     * Set only by onViewShown and read by every later handler; it stays null until the view has
     * been shown.
     */
    private var source: String? = null

    fun onViewShown(source: String) {
        this.source = source
        searchPropertyValuationTracker.trackSearchViewLoaded(source)
        // ViewLoaded is also the state that onCloseUseCasesSection returns to.
        emitSuccess(SearchPropertyValuationState.ViewLoaded)
    }

    fun onExitEvent() {
        emitSideEffect(SearchPropertyValuationSideEffect.Exit)
    }

    /**
     * position goes only to the tracker; the navigator receives just the source.
     */
    fun onSearchByAddressEvent(position: String) {
        searchPropertyValuationTracker.trackSearchRequestClicked(position, source)
        searchPropertyValuationNavigator.goToSearchByAddress(source ?: "ValuationTool")
    }

    fun onGetValuationEvent(cadastralReference: String, isCadastralSearch: Boolean) {
        launch {
            try {
                // Example: an empty reference with isCadastralSearch true still runs the search,
                // with an empty reference. An empty reference with isCadastralSearch false falls
                // through to the address search instead.
                if (cadastralReference.isNotEmpty() || isCadastralSearch) {
                    searchPropertyValuationTracker.trackSearchClicked(
                        PropertyValuationSimulationButtonClicked.SimulationType.CadastralSimulation,
                        source
                    )
                    // If this call throws, nothing below it runs, and the catch reports the error
                    // instead of navigating.
                    val property = searchPropertyByCadastralReferenceUseCase
                        .searchByCadastralReference(
                            cadastralReference = cadastralReference
                        )
                    searchPropertyValuationNavigator.goToPropertyDetails(
                        searchResultArguments = SearchResultArguments(
                            addressLine = property.addressLine,
                            buildingCadastralReference = property.buildingCadastralReference,
                            locationLevels = locationLevelsDomainArgumentMapper.map(
                                locationLevelsDomainModel = property.locationLevels
                            ),
                            cadastralInfoPropertyAddressGroupsArguments = property.cadastralInfoPropertyAddressGroupsDomainModel.map {
                                CadastralInfoPropertyAddressGroupsArguments(
                                    addressLine = it.addressLine,
                                    cadastralInfoProperties = it.cadastralInfoProperties.map { cadastralInfoPropertyResultViewArgumentMapper.map(it) }
                                )
                            }
                        ),
                        source = source ?: "ValuationTool"
                    )
                } else {
                    // The fixed "down" position marks this fallback in tracking, unlike the
                    // position the view passes to onSearchByAddressEvent.
                    searchPropertyValuationTracker.trackSearchRequestClicked("down", source)
                    searchPropertyValuationNavigator.goToSearchByAddress(source ?: "ValuationTool")
                }
            } catch (throwable: Throwable) {
                searchPropertyValuationTracker.trackValuationError("cadastral_error")
                emitSideEffect(SearchPropertyValuationSideEffect.CadastralSearchError)
            }
        }
    }

    /**
     * The section is shown and hidden only by switching between the UseCasesSection and ViewLoaded
     * states; neither switch is tracked.
     */
    fun onOpenUseCasesSection() {
        emitSuccess(SearchPropertyValuationState.UseCasesSection)
    }

    fun onCloseUseCasesSection() {
        emitSuccess(SearchPropertyValuationState.ViewLoaded)
    }
}
