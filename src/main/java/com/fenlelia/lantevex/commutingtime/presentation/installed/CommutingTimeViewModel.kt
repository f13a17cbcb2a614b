/*
 * Drives the commuting-time screen: it seeds the presentation model from the saved filter, then
 * reacts to device location, address search, slider and transport changes by requesting a polygon
 * around a center point and emitting Landing, Suggest or error results through BaseViewModel.
 * Callers pass in the model the UI currently shows, and handlers build modified copies of it
 * instead of mutating it. lastSuccessfulPresentationModel is the shared state: polygon successes
 * overwrite it, polygon errors hand it back so the UI can roll back, camera moves patch it, and
 * onShowResultsClick turns it into the saved filter before opening the map.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

import arrow.core.Either
import com.fenlelia.lantevex.commutingtime.R
import com.fenlelia.lantevex.commutingtime.domain.usecase.ObtainCommutingTimePolygonUseCase
import com.fenlelia.lantevex.commutingtime.presentation.installed.mapper.CommutingTimePresentationModelMapper
import com.fenlelia.lantevex.commutingtime.presentation.installed.mapper.MapPreviewUiModelFilterSearchTypePolygonMapper
import com.fenlelia.lantevex.commutingtime.presentation.installed.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.installed.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.presentation.installed.tracking.CommutingTimeTracker
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonOptionUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.CameraPosition
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.fenlelia.lantevex.suggest.domain.usecase.GetAddressCoordinatesUseCase
import com.fenlelia.lantevex.suggest.domain.usecase.GetSuggestedAddressesUseCase
import com.fenlelia.lantevex.ui.components.model.LantevexResourcesString
import com.fenlelia.lantevex.ui.components.model.mapToLantevexString
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeRouter
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase

/**
 * Default presentation model for the CommutingTime feature.
 *
 * This model represents the initial state of the CommutingTime screen, including
 * default values for the search box, sliders, and other UI components.
 *
 * @property LantevexSearchBoxWithLocationUiModel The search box with location UI model, initialized with a default empty query.
 * @property LantevexCommutingTimeSliderUiModel The commuting time slider UI model, initialized with a default of 5.0.
 * @property LantevexSegmentedButtonUiModel The segmented button UI model, initialized with a default transport option of WALKING
 * @property LantevexMapPreviewUiModel The map preview UI model, initialized with empty and zero values.
 */
private val DEFAULT_PRESENTATION_MODEL = CommutingTimePresentationModel(
    searchBoxModel = LantevexSearchBoxWithLocationUiModel(
        ""
    ),
    commutingTimeSliderUiModel = LantevexCommutingTimeSliderUiModel(
        5.0f
    ),
    segmentedButtonUiModel = LantevexSegmentedButtonUiModel(
        0,
        TransportOptions.WALKING,
    ),
    mapPreviewUiModel = LantevexMapPreviewUiModel(
        null,
        emptyList(),
        0.0,
        0.0,
        0.0,
        0.0,
        0.0f,
    ),
    isStartMapPosition = true,
    isReturnTimeActive = true
)

/**
 * Starting state before any location is chosen: with no center coordinates, slider and transport
 * changes only echo the model back and onShowResultsClick does nothing, and the UI starts hidden
 * and disabled. Car is preselected, with indexSelected and valueSelected both derived from CAR so
 * the segmented button and the value sent to the polygon request agree; the slider runs from 2 to
 * 10, starts at 2, and its label is formatted with that same 2.
 */
internal val DEFAULT_PRESENTATION_MODEL = CommutingTimePresentationModel(
    searchBoxWithLocationUiModel = LantevexSearchBoxWithLocationUiModel(
        searchTextPlaceholder = LantevexResourcesString(
            textResourcesId = R.string.feature_commutingtime_search_text_field_input_hint
        ),
        secondButtonCta = LantevexResourcesString(
            textResourcesId = R.string.feature_commutingtime_search_text_field_button_text
        ),
    ),
    mapPreviewUiModel = LantevexMapPreviewUiModel(
        centerCoordinates = null,
        polygonCoordinates = emptyList(),
        cameraPosition = CameraPosition.ZoomLessThan14,
        showPolygon = false
    ),
    segmentedButtonUiModel = LantevexSegmentedButtonUiModel(
        segmentedButtonList = listOf(
            LantevexSegmentedButtonOptionUiModel(
                title = LantevexResourcesString(
                    R.string.feature_commutingtime_map_header_car_text
                ).mapToLantevexString(),
                iconImageResource = R.string.icon_mapfont_car
            ),
            LantevexSegmentedButtonOptionUiModel(
                title = LantevexResourcesString(
                    R.string.feature_commutingtime_map_header_on_foot_text
                ).mapToLantevexString(),
                iconImageResource = R.string.icon_mapfont_on_foot
            ),
            LantevexSegmentedButtonOptionUiModel(
                title = LantevexResourcesString(
                    R.string.feature_commutingtime_map_header_public_transport_text
                ).mapToLantevexString(),
                iconImageResource = R.string.icon_mapfont_bus
            )
        ),
        indexSelected = TransportOptions.CAR.ordinal,
        valueSelected = TransportOptions.CAR
    ),
    commutingTimeSliderUiModel = LantevexCommutingTimeSliderUiModel(
        title = LantevexResourcesString(
            R.string.feature_commutingtime_slider_label_text,
            formatArguments = listOf(2)
        ),
        minValue = 2f,
        selectedValue = 2f,
        maxValue = 10f
    ),
    isUiEnabled = false,
    uiVisible = false
)

/**
 * Results leave only through emitSuccess and emitError, which BaseViewModel types with this
 * feature's error, side-effect and success classes; handlers that call use cases do so inside
 * launch, while onSearchTextClick, the slider and transport handlers and onCameraPositionUpdated
 * do their own work directly.
 */
class CommutingTimeViewModel(
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val obtainCommutingTimePolygonUseCase: ObtainCommutingTimePolygonUseCase,
    private val getSuggestedAddressesUseCase: GetSuggestedAddressesUseCase,
    private val getAddressCoordinatesUseCase: GetAddressCoordinatesUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val mapPreviewUiModelFilterSearchTypePolygonMapper: MapPreviewUiModelFilterSearchTypePolygonMapper,
    private val commutingTimePresentationModelMapper: CommutingTimePresentationModelMapper,
    private val navigator: CommutingTimeRouter,
    private val tracker: CommutingTimeTracker
) : BaseViewModel<CommutingTimeErrors, CommutingTimeSideEffects, CommutingTimeSuccess>() {

    // Last model known to match a fetched polygon or the saved filter, starting at
    // DEFAULT_PRESENTATION_MODEL. Polygon errors return this instead of the caller's model, so a
    // failed slider or transport change reverts to the last consistent state;
    // onCameraPositionUpdated patches only its map preview.
    private var lastSuccessfulPresentationModel: CommutingTimePresentationModel =
        DEFAULT_PRESENTATION_MODEL

    // Emits one Landing when the screen appears. If the saved filter's search type is
    // CommutingTime, it is mapped into a fresh model and stored; otherwise the stored model is
    // shown as is, which is the default until something replaces it.
    fun onViewShown() {
        launch {
            val filter = getFilterUseCase.getFilter()
            val model = filter.searchType

            // The is-check smart-casts model so the mapper receives the CommutingTime subtype.
            if (model is FilterSearchType.CommutingTime) {
                lastSuccessfulPresentationModel = commutingTimePresentationModelMapper.map(model)
                emitSuccess(CommutingTimeSuccess.Landing(lastSuccessfulPresentationModel))
            } else {
                emitSuccess(CommutingTimeSuccess.Landing(lastSuccessfulPresentationModel))
            }
        }
    }

    // Requests a polygon around the device position using the time and transport already in
    // presentationModel.
    fun getMyPosition(presentationModel: CommutingTimePresentationModel) {
        launch {
            val myPosition = getMyPositionUseCase.getMyPosition()
            val polygonEither = obtainCommutingTimePolygon(
                myPosition.coordinate.latitude.value,
                myPosition.coordinate.longitude.value,
                presentationModel
            )

            when (polygonEither) {
                is Either.Right -> {
                    // On success the search box shows the position's description, the map centers
                    // on the position with the new polygon, and the UI is shown and enabled.
                    val newModel = presentationModel.copy(
                        searchBoxWithLocationUiModel =
                        presentationModel.searchBoxWithLocationUiModel.copy(
                            searchTextValue = myPosition.description
                        ),
                        mapPreviewUiModel = presentationModel.mapPreviewUiModel.copy(
                            centerCoordinates = LatLng(
                                myPosition.coordinate.latitude.value,
                                myPosition.coordinate.longitude.value
                            ),
                            polygonCoordinates = polygonEither.value.polygon.map { LatLng(it.latitude, it.longitude) }
                        ),
                        uiVisible = true,
                        isUiEnabled = true
                    )
                    lastSuccessfulPresentationModel = newModel
                    // Tracking fires only after a successful polygon, not when the request fails.
                    tracker.trackGeolocationButtonClicked()
                    emitSuccess(CommutingTimeSuccess.Landing(newModel))
                }
                is Either.Left -> {
                    // The error carries the last successful model, not presentationModel, so the
                    // screen falls back to what it showed before.
                    emitError(
                        CommutingTimeErrors.ObtainingPolygon(
                            lastSuccessfulPresentationModel
                        )
                    )
                }
            }
        }
    }

    // Opens the suggestion form at once without launching work: an empty suggestion list is
    // emitted and the model is hidden and disabled while the form is up.
    fun onSearchTextClick(presentationModel: CommutingTimePresentationModel) {
        tracker.trackSuggestFormClicked()
        emitSuccess(
            CommutingTimeSuccess.Suggest(
                listSuggestions = emptyList(),
                presentationModel = presentationModel.copy(
                    uiVisible = false,
                    isUiEnabled = false
                )
            )
        )
    }

    // Resolves the chosen address to coordinates, then requests a polygon there, following the
    // same steps as getMyPosition but without a tracking call.
    fun searchByAddress(address: String, presentationModel: CommutingTimePresentationModel) {
        launch {
            val coordinatesEither = getAddressCoordinatesUseCase.getAddressCoordinates(address)
            // Any non-Right result emits SuggestError and returns before a polygon is requested,
            // so lastSuccessfulPresentationModel stays unchanged.
            if (coordinatesEither !is Either.Right) {
                emitError(CommutingTimeErrors.SuggestError)
                return@launch
            }

            val suggestedAddress = coordinatesEither.value
            val polygonEither = obtainCommutingTimePolygon(
                suggestedAddress.latitude,
                suggestedAddress.longitude,
                presentationModel
            )

            when (polygonEither) {
                is Either.Right -> {
                    // The search box takes the resolved formattedAddress rather than the text that
                    // was passed in, so it shows the resolved form of the address.
                    val newModel = presentationModel.copy(
                        searchBoxWithLocationUiModel =
                        presentationModel.searchBoxWithLocationUiModel.copy(
                            searchTextValue = suggestedAddress.formattedAddress
                        ),
                        mapPreviewUiModel = presentationModel.mapPreviewUiModel.copy(
                            centerCoordinates = LatLng(
                                suggestedAddress.latitude,
                                suggestedAddress.longitude
                            ),
                            polygonCoordinates = polygonEither.value.polygon.map { LatLng(it.latitude, it.longitude) }
                        ),
                        uiVisible = true,
                        isUiEnabled = true
                    )
                    lastSuccessfulPresentationModel = newModel
                    emitSuccess(CommutingTimeSuccess.Landing(newModel))
                }
                is Either.Left -> {
                    // As in getMyPosition, the rollback model is the last successful one.
                    emitError(
                        CommutingTimeErrors.ObtainingPolygon(
                            lastSuccessfulPresentationModel
                        )
                    )
                }
            }
        }
    }

    // Emits suggestions for the typed text. Empty text skips the use case and emits an empty list,
    // so "" gives [] while any non-empty text is passed to the use case unchanged; the model is
    // hidden and disabled as in onSearchTextClick.
    fun getAddresses(text: String, presentationModel: CommutingTimePresentationModel) {
        launch {
            val addresses = if (text.isNotEmpty()) {
                getSuggestedAddressesUseCase.getSuggestedAddresses(text)
            } else {
                emptyList()
            }

            emitSuccess(
                CommutingTimeSuccess.Suggest(
                    listSuggestions = addresses,
                    presentationModel = presentationModel.copy(
                        uiVisible = false,
                        isUiEnabled = false
                    )
                )
            )
        }
    }

    // Stores the new slider value, marks the UI visible and enabled, tracks the selection and then
    // either refetches the polygon or, without a center, just re-emits the model.
    fun onSliderValueUpdated(presentationModel: CommutingTimePresentationModel, sliderValue: Float) {
        val newPresentationModel = presentationModel.copy(
            commutingTimeSliderUiModel = presentationModel.commutingTimeSliderUiModel.copy(
                selectedValue = sliderValue
            ),
            uiVisible = true,
            isUiEnabled = true
        )

        tracker.trackJourneyTimeSelected()
        onPolygonRequested(newPresentationModel)
    }

    // Copies only indexSelected and valueSelected from the incoming button model, keeping the
    // existing option list, then follows the same path as a slider change without tracking.
    fun onTransportMethodValueUpdated(
        presentationModel: CommutingTimePresentationModel,
        transportMethodValue: LantevexSegmentedButtonUiModel<TransportOptions>
    ) {
        val newPresentationModel = presentationModel.copy(
            segmentedButtonUiModel = presentationModel.segmentedButtonUiModel.copy(
                indexSelected = transportMethodValue.indexSelected,
                valueSelected = transportMethodValue.valueSelected
            ),
            uiVisible = true,
            isUiEnabled = true
        )

        onPolygonRequested(newPresentationModel)
    }

    // Only a model with a center can get a polygon; otherwise the updated model is emitted
    // directly and lastSuccessfulPresentationModel is left untouched.
    private fun onPolygonRequested(presentationModelUpdated: CommutingTimePresentationModel) {
        if (presentationModelUpdated.mapPreviewUiModel.centerCoordinates != null) {
            obtainPolygon(presentationModelUpdated)
        } else {
            emitSuccess(CommutingTimeSuccess.Landing(presentationModelUpdated))
        }
    }

    // Refetches the polygon around the current center and replaces only the polygon coordinates,
    // keeping search text and center as they were.
    private fun obtainPolygon(presentationModel: CommutingTimePresentationModel) {
        launch {

            // The null check is repeated inside the coroutine to get a non-null local; a null
            // center ends the work with nothing emitted.
            val centerCoordinates = presentationModel.mapPreviewUiModel.centerCoordinates
                ?: return@launch

            val polygonEither = obtainCommutingTimePolygon(
                latitude = centerCoordinates.latitude,
                longitude = centerCoordinates.longitude,
                presentationModel = presentationModel
            )

            when (polygonEither) {
                is Either.Right -> {
                    val newModel = presentationModel.copy(
                        mapPreviewUiModel = presentationModel.mapPreviewUiModel.copy(
                            polygonCoordinates = polygonEither.value.polygon.map { LatLng(it.latitude, it.longitude) }
                        ),
                        uiVisible = true,
                        isUiEnabled = true
                    )
                    // Stored before emitting so a later error or show-results click sees this
                    // model.
                    lastSuccessfulPresentationModel = newModel

                    emitSuccess(CommutingTimeSuccess.Landing(newModel))
                }
                is Either.Left -> emitError(
                    CommutingTimeErrors.ObtainingPolygon(
                        lastSuccessfulPresentationModel
                    )
                )
            }
        }
    }

    // Passes the slider value truncated to an Int and multiplied by 60, so 5.7f gives 5 and then
    // 300, along with the selected transport's option value; the use case result is the Either
    // that callers match on.
    private suspend fun obtainCommutingTimePolygon(
        latitude: Double,
        longitude: Double,
        presentationModel: CommutingTimePresentationModel
    ) = obtainCommutingTimePolygonUseCase.obtainCommutingTimePolygon(
        latitude,
        longitude,
        presentationModel.commutingTimeSliderUiModel.selectedValue.toInt() * 60,
        presentationModel.segmentedButtonUiModel.valueSelected.option
    )

    // Replaces the stored map preview with the one given, including its center and polygon, and
    // emits nothing, so the next onShowResultsClick saves the latest camera state.
    fun onCameraPositionUpdated(mapPreviewUiModel: LantevexMapPreviewUiModel) {
        lastSuccessfulPresentationModel = lastSuccessfulPresentationModel.copy(
            mapPreviewUiModel = mapPreviewUiModel
        )
    }

    // Builds the search filter from lastSuccessfulPresentationModel rather than from a caller's
    // model, so only state that produced a polygon, plus camera updates, is saved.
    fun onShowResultsClick() {
        launch {
            // Without a chosen location there is nothing to search around, so the click is ignored
            // silently.
            if (lastSuccessfulPresentationModel.mapPreviewUiModel.centerCoordinates == null) return@launch

            // Only searchType is replaced on a copy of the stored filter, so its other fields are
            // kept; the mapper combines map preview, transport, slider value and location
            // description.
            val filter = getFilterUseCase.getFilter().copy(
                searchType = mapPreviewUiModelFilterSearchTypePolygonMapper.map(
                    lastSuccessfulPresentationModel.mapPreviewUiModel,
                    lastSuccessfulPresentationModel.segmentedButtonUiModel.valueSelected,
                    lastSuccessfulPresentationModel.commutingTimeSliderUiModel.selectedValue,
                    lastSuccessfulPresentationModel.searchBoxWithLocationUiModel.locationDescription
                )
            )
            // saveFilter returns before openMap is called, so the map is opened only after the
            // filter has been handed over for saving.
            saveFilterUseCase.saveFilter(filter)
            tracker.trackShowAdsClicked()
            navigator.openMap()
        }
    }
}
