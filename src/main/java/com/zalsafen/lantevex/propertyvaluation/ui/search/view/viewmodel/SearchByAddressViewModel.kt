/*
 * Drives the address search screen: typed text becomes address suggestions with the query bolded,
 * and a chosen address is looked up, then either opens property details or raises a search error.
 * onViewShown is expected first, because the source it stores is reused by later tracking and
 * navigation. Each typed query starts its own coroutine, and a shared counter lets only the newest
 * one publish state. Screen entry, exit, selection and search errors are reported to the tracker.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenlelia.lantevex.suggest.domain.usecase.GetSuggestedAddressesUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchByAddressNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.model.CadastralInfoPropertyAddressGroupsArguments
import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.PropertyValuationSimulationButtonClicked
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.SearchPropertyValuationTracker
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper.CadastralInfoPropertyResultDomainArgumentMapper
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper.LocationLevelsDomainArgumentMapper
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.SearchPropertyByAddressUseCase

internal class SearchByAddressViewModel(
    private val searchByAddressNavigator: SearchByAddressNavigator,
    private val getSuggestedAddressesUseCase: GetSuggestedAddressesUseCase,
    private val searchPropertyByAddressUseCase: SearchPropertyByAddressUseCase,
    private val cadastralInfoPropertyResultViewArgumentMapper: CadastralInfoPropertyResultDomainArgumentMapper,
    private val locationLevelsDomainArgumentMapper: LocationLevelsDomainArgumentMapper,
    private val searchPropertyValuationTracker: SearchPropertyValuationTracker,
) : BaseViewModel<Nothing, SearchByAddressSideEffect, SearchByAddressState>() {

    /**
     * Set by onViewShown. If that never ran, selection tracking gets null and navigation falls
     * back to "ValuationTool".
     */
    private var source: String? = null

    /**
     * Grows by one per typed query. A lookup emits only if its number still equals this, so a slow
     * older response cannot overwrite a newer one.
     */
    private var latestSuggestionsRequest = 0

    fun onViewShown(source: String) {
        this.source = source
        searchPropertyValuationTracker.trackSuggestViewLoaded(source)
        emitSuccess(SearchByAddressState.ViewLoaded)
    }

    fun onExitEvent() {
        searchPropertyValuationTracker.trackSuggestViewExit()
        emitSideEffect(SearchByAddressSideEffect.Exit)
    }

    fun onSearchByAddressEvent(address: String) {
        // Numbers are taken before launching. For example, typing "ma" then "mai" gives 1 and 2,
        // and if request 1 finishes last it sees 2 and is dropped.
        val request = ++latestSuggestionsRequest
        launch {
            val cadastralAddressSuggestions =
                if (address.isEmpty()) emptyList() else getSuggestedAddressesUseCase.getSuggestedAddresses(
                    address
                )

            val newState =
                if (cadastralAddressSuggestions.isNotEmpty()) {
                    // One style object is shared by every suggestion in this batch.
                    val highlightStyle = SpanStyle(
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                    )
                    val updatedSuggestions = cadastralAddressSuggestions.map { fullAddress ->
                        highlightSearchText(
                            fullAddress = fullAddress,
                            searchQuery = address,
                            highlightStyle = highlightStyle,
                        )
                    }

                    SearchByAddressState.NewSuggestions(updatedSuggestions)
                } else {
                    SearchByAddressState.EmptySuggestions
                }

            // Checked after the suspending lookup, because a newer query may have started while
            // this one waited.
            if (request == latestSuggestionsRequest) {
                emitSuccess(newState)
            }
        }
    }

    internal fun highlightSearchText(
        fullAddress: String,
        searchQuery: String,
        highlightStyle: SpanStyle,
    ): AnnotatedString {
        // Matching ignores case and takes only the first match. For example, "street" in "Main
        // Street 5" gives index 5, so characters 5 until 11 are bolded.
        val index = fullAddress.indexOf(searchQuery, startIndex = 0, ignoreCase = true)
        val annotatedString = AnnotatedString.Builder(fullAddress)
        // With no match, such as a suggestion that does not contain the raw query, the plain text
        // is returned without styling.
        if (index >= 0) {
            annotatedString.addStyle(
                style = highlightStyle,
                start = index,
                end = index + searchQuery.length,
            )
        }
        return annotatedString.toAnnotatedString()
    }

    fun onAddressSelectedEvent(address: String) {
        launch {
            // Any exception from tracking, the use case, mapping or navigation lands in the catch
            // below. It is handled the same way as an empty result.
            try {
                searchPropertyValuationTracker.trackSearchClicked(
                    simulationType = PropertyValuationSimulationButtonClicked.SimulationType.AddressSimulation,
                    source = source,
                )
                val response = searchPropertyByAddressUseCase.searchByAddress(address)
                // A response without address groups counts as a failed search. It is tracked as
                // address_error and reported through SearchError, with no navigation.
                if (response.cadastralInfoPropertyAddressGroupsDomainModel.isEmpty()) {
                    searchPropertyValuationTracker.trackValuationError(errorReason = "address_error")
                    emitSideEffect(SearchByAddressSideEffect.SearchError)
                } else {
                    // Builds navigation arguments from the response: each address group keeps its
                    // line, and every property in it goes through the cadastral mapper.
                    searchByAddressNavigator.goToPropertyDetails(
                        searchResultArguments = SearchResultArguments(
                            addressLine = response.addressLine,
                            buildingCadastralReference = response.buildingCadastralReference,
                            locationLevels = locationLevelsDomainArgumentMapper.map(
                                locationLevelsDomainModel = response.locationLevels
                            ),
                            cadastralInfoPropertyAddressGroupsArguments = response.cadastralInfoPropertyAddressGroupsDomainModel.map { buildingDomain ->
                                CadastralInfoPropertyAddressGroupsArguments(
                                    addressLine = buildingDomain.addressLine,
                                    cadastralInfoProperties = buildingDomain.cadastralInfoProperties.map { propertyDomain ->
                                        cadastralInfoPropertyResultViewArgumentMapper.map(
                                            cadastralInfoPropertiesDomainModel = propertyDomain
                                        )
                                    }
                                )
                            }
                        ),
                        source = source ?: "ValuationTool",
                    )
                }
            } catch (_: Throwable) {
                // Uses the same tracking reason and side effect as the empty-result branch, so the
                // screen sees only one kind of error.
                searchPropertyValuationTracker.trackValuationError(errorReason = "address_error")
                emitSideEffect(SearchByAddressSideEffect.SearchError)
            }
        }
    }
}
