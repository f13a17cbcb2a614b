/*
 * Drives the commuting-time screen. Each user action copies the CommutingTimePresentationModel the
 * screen passes in and asks ObtainCommutingTimePolygonUseCase for a polygon around a center point.
 * It reports the outcome through BaseViewModel's success, error and side-effect emitters. The
 * center comes from the device position, from an address lookup, or from the map's current center.
 * The one shared piece of state, lastSuccessfulPresentationModel, is refreshed on each successful
 * polygon and on camera moves. Error payloads fall back to it, and onShowResultsClick turns it
 * into a saved filter search type. A counter drops stale address suggestions.
 */
package com.fenlelia.lantevex.commutingtime.presentation

import com.fenlelia.lantevex.commutingtime.domain.usecase.ObtainCommutingTimePolygonUseCase
import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimePresentationModelMapper
import com.fenlelia.lantevex.commutingtime.presentation.mapper.MapPreviewUiModelFilterSearchTypePolygonMapper
import com.fenlelia.lantevex.commutingtime.presentation.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.presentation.tracking.CommutingTimeTracker
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.fenlelia.lantevex.suggest.domain.usecase.GetAddressCoordinatesUseCase
import com.fenlelia.lantevex.suggest.domain.usecase.GetSuggestedAddressesUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase

/**
 * Starting state, used until a saved filter or a successful search replaces it: empty search text,
 * slider at 5.0, segment index 0 with WALKING, a map preview built from null, an empty list and
 * zeros, and both trailing flags true.
 */
private val DEFAULT_PRESENTATION_MODEL = CommutingTimePresentationModel(
    LantevexSearchBoxWithLocationUiModel(""),
    LantevexCommutingTimeSliderUiModel(5.0f),
    LantevexSegmentedButtonUiModel(0, TransportOptions.WALKING),
    LantevexMapPreviewUiModel(null, emptyList(), 0.0, 0.0, 0.0, 0.0, 0.0f),
    true,
    true,
)

class CommutingTimeViewModel(
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val obtainCommutingTimePolygonUseCase: ObtainCommutingTimePolygonUseCase,
    private val getSuggestedAddressesUseCase: GetSuggestedAddressesUseCase,
    private val getAddressCoordinatesUseCase: GetAddressCoordinatesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val mapPreviewUiModelFilterSearchTypePolygonMapper: MapPreviewUiModelFilterSearchTypePolygonMapper,
    private val commutingTimePresentationModelMapper: CommutingTimePresentationModelMapper,
    private val tracker: CommutingTimeTracker,
) : BaseViewModel<CommutingTimeErrors, CommutingTimeSideEffects, CommutingTimeSuccess>() {

    // The last state the screen reached through a successful step: a landing rebuilt from the
    // saved filter, a fetched polygon, or a camera move. Every ObtainingPolygon error carries this
    // value rather than the model that failed. For example, after a failed slider change from 5 to
    // 20, the error still holds 5. A Landing emitted by onPolygonRequested without a center is not
    // stored here.
    private var lastSuccessfulPresentationModel: CommutingTimePresentationModel = DEFAULT_PRESENTATION_MODEL

    // When the saved filter's search type is CommutingTime, restores the screen from it and
    // records the mapped model. For any other search type, it re-emits the stored model, which is
    // DEFAULT_PRESENTATION_MODEL the first time this instance is shown.
    fun onViewShown() {
        launch {
            val filterSearchType = getFilterUseCase.getFilter().searchType
            if (filterSearchType is FilterSearchType.CommutingTime) {
                commutingTimePresentationModelMapper.map(filterSearchType = filterSearchType)
                    .let { presentationModel ->
                        lastSuccessfulPresentationModel = presentationModel
                        emitSuccess(CommutingTimeSuccess.Landing(presentationModel))
                    }
            } else {
                emitSuccess(CommutingTimeSuccess.Landing(lastSuccessfulPresentationModel))
            }
        }
    }

    // Uses the device position as the center. Loading is emitted only after the position has been
    // obtained. The geolocation tracking event fires only when the polygon request succeeds.
    fun getMyPosition(presentationModel: CommutingTimePresentationModel) {
        launch {
            val currentLocation = getMyPositionUseCase.getMyPosition()
            emitSideEffect(CommutingTimeSideEffects.Loading)
            // On success, the search box gets the position's description, the map centers on the
            // position with the new polygon, both bars are shown, and the result becomes the last
            // successful model. On failure, the stored model is sent back inside ObtainingPolygon.
            obtainCommutingTimePolygon(
                latitude = currentLocation.coordinate.latitude.value,
                longitude = currentLocation.coordinate.longitude.value,
                presentationModel = presentationModel
            ).fold(
                ifRight = { polygonModel ->
                    val updatedPresentationModel = presentationModel.copy(
                        searchBoxWithLocationUiModel = presentationModel.searchBoxWithLocationUiModel.copy(
                            currentLocation.description
                        ),
                        mapPreviewUiModel = presentationModel.mapPreviewUiModel.copy(
                            centerCoordinates = LatLng(
                                currentLocation.coordinate.latitude.value,
                                currentLocation.coordinate.longitude.value
                            ),
                            polygon = polygonModel.polygon.map { geoPointDomainModel ->
                                LatLng(
                                    geoPointDomainModel.latitude,
                                    geoPointDomainModel.longitude
                                )
                            }
                        ),
                        showBottomBar = true,
                        showTopBar = true
                    )
                    lastSuccessfulPresentationModel = updatedPresentationModel
                    tracker.trackGeolocationButtonClicked()
                    emitSuccess(CommutingTimeSuccess.Landing(updatedPresentationModel))
                },
                ifLeft = {
                    emitError(CommutingTimeErrors.ObtainingPolygon(lastSuccessfulPresentationModel))
                }
            )
        }
    }

    // Enters suggestion mode with an empty address list and both bars hidden. No request is made,
    // and the stored model is left unchanged.
    fun onSearchTextClick(presentationModel: CommutingTimePresentationModel) {
        presentationModel.copy(showTopBar = false, showBottomBar = false).let {
            tracker.trackSuggestFormClicked()
            emitSuccess(
                CommutingTimeSuccess.Suggest(
                    addresses = listOf(),
                    presentationModel = it
                )
            )
        }
    }

    // Resolves an address, then fetches its polygon. The two failures stay distinct: a Left from
    // the address lookup emits SuggestError, while a polygon failure emits ObtainingPolygon with
    // the last successful model.
    fun searchByAddress(address: String, presentationModel: CommutingTimePresentationModel) {
        launch {
            emitSideEffect(CommutingTimeSideEffects.Loading)
            // On success, the search box shows the resolved formatted address rather than the text
            // passed in, and the map centers on the resolved coordinates.
            getAddressCoordinatesUseCase.getAddressCoordinates(address).fold(
                ifRight = { addressCoordinates ->
                    val latitude = addressCoordinates.latitude
                    val longitude = addressCoordinates.longitude
                    obtainCommutingTimePolygon(
                        latitude = latitude,
                        longitude = longitude,
                        presentationModel = presentationModel
                    ).fold(
                        ifRight = { polygonModel ->
                            val polygonCoordinates = polygonModel.polygon.map { geoPointDomainModel ->
                                LatLng(
                                    geoPointDomainModel.latitude,
                                    geoPointDomainModel.longitude
                                )
                            }

                            val updatedPresentationModel = presentationModel.copy(
                                searchBoxWithLocationUiModel = presentationModel.searchBoxWithLocationUiModel.copy(
                                    addressCoordinates.formattedAddress
                                ),
                                mapPreviewUiModel = presentationModel.mapPreviewUiModel.copy(
                                    centerCoordinates = LatLng(
                                        addressCoordinates.latitude,
                                        addressCoordinates.longitude
                                    ),
                                    polygon = polygonCoordinates
                                ),
                                showBottomBar = true,
                                showTopBar = true
                            )
                            lastSuccessfulPresentationModel = updatedPresentationModel
                            emitSuccess(CommutingTimeSuccess.Landing(updatedPresentationModel))
                        },
                        ifLeft = {
                            emitError(CommutingTimeErrors.ObtainingPolygon(lastSuccessfulPresentationModel))
                        }
                    )
                },
                ifLeft = {
                    emitError(CommutingTimeErrors.SuggestError)
                }
            )
        }
    }

    // Sequence number of the latest getAddresses call. A result is emitted only while its number
    // still matches, so slower answers to earlier text are dropped.
    private var latestSuggestionsRequest = 0

    fun getAddresses(text: String, presentationModel: CommutingTimePresentationModel) {
        // Incremented before launching, so each call's number is fixed at call time. Example:
        // typing "ma" then "mad" gives requests 1 and 2. If the answer for 1 arrives last, 1 != 2
        // and it is discarded.
        val request = ++latestSuggestionsRequest
        launch {
            // Empty text skips the use case and yields an empty list, which clears the suggestions
            // once it passes the staleness check.
            val result = if (text.isNotEmpty()) {
                getSuggestedAddressesUseCase.getSuggestedAddresses(text)
            } else {
                listOf()
            }
            val newPresentationModel = presentationModel.copy(showTopBar = false, showBottomBar = false)
            if (request == latestSuggestionsRequest) {
                emitSuccess(
                    CommutingTimeSuccess.Suggest(
                        addresses = result,
                        presentationModel = newPresentationModel,
                    )
                )
            }
        }
    }

    // Loading is emitted before any request. The journey-time tracking event fires on every slider
    // change, whether or not a polygon is then fetched.
    fun onSliderValueUpdated(presentationModel: CommutingTimePresentationModel, sliderValue: Float) {
        emitSideEffect(CommutingTimeSideEffects.Loading)
        val presentationModelUpdated = presentationModel.copy(
            commutingTimeSliderUiModel = presentationModel.commutingTimeSliderUiModel.copy(
                selectedValue = sliderValue
            ),
            showBottomBar = true,
            showTopBar = true
        )
        tracker.trackJourneyTimeSelected()
        onPolygonRequested(presentationModelUpdated)
    }

    // Copies only the index and value from the incoming segmented button model and keeps the rest
    // of the current one. Unlike the slider handler, it sends no tracking event.
    fun onTransportMethodValueUpdated(
        presentationModel: CommutingTimePresentationModel,
        transportMethodValue: LantevexSegmentedButtonUiModel<TransportOptions>,
    ) {
        emitSideEffect(CommutingTimeSideEffects.Loading)
        val presentationModelUpdated = presentationModel.copy(
            segmentedButtonUiModel = presentationModel.segmentedButtonUiModel.copy(
                indexSelected = transportMethodValue.indexSelected,
                valueSelected = transportMethodValue.valueSelected
            ),
            showBottomBar = true,
            showTopBar = true
        )
        onPolygonRequested(presentationModelUpdated)
    }

    // Chooses between a polygon request and a plain re-render. With no center, the updated model
    // is emitted as Landing at once and is not stored as the last successful model.
    private fun onPolygonRequested(presentationModelUpdated: CommutingTimePresentationModel) {
        if (presentationModelUpdated.mapPreviewUiModel.centerCoordinates != null) {
            obtainPolygon(presentationModelUpdated)
        } else {
            emitSuccess(CommutingTimeSuccess.Landing(presentationModelUpdated))
        }
    }

    // Keeps the current center and replaces only the polygon. The center is checked again inside
    // the coroutine; if it is null there, nothing is emitted at all.
    private fun obtainPolygon(presentationModelUpdated: CommutingTimePresentationModel) {
        launch {
            presentationModelUpdated.mapPreviewUiModel.centerCoordinates?.let { centerCoordinates ->
                obtainCommutingTimePolygon(
                    latitude = centerCoordinates.latitude,
                    longitude = centerCoordinates.longitude,
                    presentationModel = presentationModelUpdated
                ).fold(
                    ifRight = { polygonModel ->
                        presentationModelUpdated.mapPreviewUiModel.copy(
                            polygon = polygonModel.polygon.map { geoPointDomain ->
                                LatLng(geoPointDomain.latitude, geoPointDomain.longitude)
                            }
                        ).let { presentationModelUpdated2 ->
                            presentationModelUpdated.copy(
                                mapPreviewUiModel = presentationModelUpdated2,
                                showBottomBar = true,
                                showTopBar = true
                            ).let {
                                lastSuccessfulPresentationModel = it
                                emitSuccess(CommutingTimeSuccess.Landing(it))
                            }
                        }
                    },
                    ifLeft = {
                        emitError(CommutingTimeErrors.ObtainingPolygon(lastSuccessfulPresentationModel))
                    }
                )
            }
        }
    }

    // Shared by every polygon request. The slider value is truncated to an integer and multiplied
    // by 60: 12.7 becomes 12 and then 720, and the default 5.0 becomes 300. The transport string
    // is the selected option's option value.
    private suspend fun obtainCommutingTimePolygon(
        latitude: Double,
        longitude: Double,
        presentationModel: CommutingTimePresentationModel,
    ) = obtainCommutingTimePolygonUseCase.obtainCommutingTimePolygon(
        latitude = latitude,
        longitude = longitude,
        travelTime = presentationModel.commutingTimeSliderUiModel.selectedValue.toInt() * 60,
        transport = presentationModel.segmentedButtonUiModel.valueSelected.option
    )

    // Records a map move without emitting anything. The whole map preview, center included,
    // replaces the stored one, so a later onShowResultsClick saves the camera's center and later
    // errors fall back to it. The other parts of the stored model are kept.
    fun onCameraPositionUpdated(
        mapPreviewUiModel: LantevexMapPreviewUiModel,
    ) {
        lastSuccessfulPresentationModel = lastSuccessfulPresentationModel.copy(
            mapPreviewUiModel = mapPreviewUiModel
        )
    }

    // Order matters here. The filter is read and saved through toManual first. Only then, and only
    // when the stored model has center coordinates, is the filter read again, given a search type
    // mapped from the stored model, saved and tracked, followed by OnShowResultsClicked. Without
    // center coordinates, the method ends after the first save and emits nothing.
    fun onShowResultsClick(pageType: String, position: String) {
        launch {
            val filter = getFilterUseCase.getFilter().also {
                saveFilterUseCase.saveFilter(it.toManual())
            }
            // Holds the stored map center, not the polygon. The polygon itself is not checked, so
            // an empty polygon still passes.
            val polygonCoordinates = lastSuccessfulPresentationModel.mapPreviewUiModel.centerCoordinates
            if (polygonCoordinates != null) {
                // Read again after the first save instead of reusing filter, so the copy starts
                // from whatever the store returns after that save.
                val updatedFilter = getFilterUseCase.getFilter().copy(
                    searchType = mapPreviewUiModelFilterSearchTypePolygonMapper.map(
                        mapPreviewUiModel = lastSuccessfulPresentationModel.mapPreviewUiModel,
                        transportOptionSelected = lastSuccessfulPresentationModel.segmentedButtonUiModel.valueSelected,
                        timeSelected = lastSuccessfulPresentationModel.commutingTimeSliderUiModel.selectedValue,
                        locationDescription = lastSuccessfulPresentationModel.searchBoxWithLocationUiModel.locationDescription
                    )
                )
                saveFilterUseCase.saveFilter(updatedFilter)

                with(lastSuccessfulPresentationModel) {
                    tracker.trackShowAdsClicked(
                        pageType,
                        position,
                        segmentedButtonUiModel.valueSelected,
                        commutingTimeSliderUiModel.selectedValue.toInt()
                    )
                }
                // Offer and category names come from the first read, taken before the toManual
                // save.
                tracker.trackSearchClicked(
                    pageType,
                    filter.offerType.trackingName,
                    filter.categoryType.trackingName
                )
                emitSideEffect(CommutingTimeSideEffects.OnShowResultsClicked)
            }
        }
    }
}
