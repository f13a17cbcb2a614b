/*
 * Drives the property map screen by reading the saved filter, choosing one of four search use
 * cases, and turning the result into a PropertiesObtained state that holds the markers and an
 * optional detail model. Marker clicks load either a single-property detail or a promotion detail.
 * updatePropertyInState writes the changed marker and detail back in one emission. The favorite,
 * contact, dismiss, discard and recovery handlers do nothing until a search has produced
 * PropertiesObtained. Two fields are shared across calls: the viewed property ids, which select
 * Visited markers, and the key of a discard that is waiting to be replayed.
 */
package com.fenlelia.lantevex.map.presentation

import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.right
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toSelected
import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesDomainModel
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByBoundingBoxUseCase
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByLocationsUseCase
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByPolygonalBoxUseCase
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesByZipCodeUseCase
import com.fenlelia.lantevex.map.domain.usecase.SearchPropertiesMapUseCase
import com.fenlelia.lantevex.map.presentation.mapper.FilterMapPositionMapper
import com.fenlelia.lantevex.map.presentation.mapper.LantevexMapPresentationDomainMapper
import com.fenlelia.lantevex.map.presentation.mapper.MapClickPropertyEventTrackingMapper
import com.fenlelia.lantevex.map.presentation.mapper.PropertyDetailMapPropertyDetailPresentationMapper
import com.fenlelia.lantevex.map.presentation.mapper.SearchPropertyCoordinatesDomainLantevexMapPresentationMapper
import com.fenlelia.lantevex.map.presentation.mapper.SearchTypePresentationDomainMapper
import com.fenlelia.lantevex.map.presentation.model.CoordinatesPresentationModel
import com.fenlelia.lantevex.map.presentation.model.LantevexMapPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPositionPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyDetailPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyPresentationModel
import com.fenlelia.lantevex.map.presentation.tracker.LantevexMapTracker
import com.fenlelia.lantevex.map.ui.components.model.MarkerUiModel
import com.fenlelia.lantevex.promotion.domain.usecase.GetPromotionDetailsUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModelMapper
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.filter.domain.model.SearchOrigin
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.usecase.GetSinglePropertyDetailUseCase
import com.zalsafen.lantevex.property.domain.usecase.GetViewedPropertiesUseCase
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.tracking.model.PageType
import com.fenlelia.lantevex.map.presentation.model.BoundingBoxPresentationModel

/**
 * Every handler that edits markers or the detail casts the base view model's _state to Success
 * holding PropertiesObtained. Any other state, such as loading or error, makes that handler skip
 * its update.
 */
class LantevexMapViewModel(
    private val searchPropertiesByBoundingBoxUseCase: SearchPropertiesByBoundingBoxUseCase,
    private val searchPropertiesByLocationsUseCase: SearchPropertiesByLocationsUseCase,
    private val searchPropertiesByPolygonalBoxUseCase: SearchPropertiesByPolygonalBoxUseCase,
    private val searchPropertiesByZipCodeUseCase: SearchPropertiesByZipCodeUseCase,
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val getSinglePropertyDetailUseCase: GetSinglePropertyDetailUseCase,
    private val getPromotionDetailsUseCase: GetPromotionDetailsUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val recoverDiscardedPropertyUseCase: RecoverDiscardedPropertyUseCase,
    private val getViewedPropertiesUseCase: GetViewedPropertiesUseCase,
    private val lantevexMapPresentationDomainMapper: LantevexMapPresentationDomainMapper,
    private val searchPropertyCoordinatesDomainLantevexMapPresentationMapper: SearchPropertyCoordinatesDomainLantevexMapPresentationMapper,
    private val propertyDetailMapPropertyDetailPresentationMapper: PropertyDetailMapPropertyDetailPresentationMapper,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val filterMapPositionMapper: FilterMapPositionMapper,
    private val searchTypePresentationDomainMapper: SearchTypePresentationDomainMapper,
    private val discardPropertyDelegate: DiscardPropertyDelegate,
    private val tracker: LantevexMapTracker,
    private val discardIconTrackModelMapper: DiscardIconTrackModelMapper,
    private val mapClickPropertyEventTrackingMapper: MapClickPropertyEventTrackingMapper
) : BaseViewModel<LantevexMapError, LantevexMapSideEffect, LantevexMapSuccess>() {

    // Set by discardProperty before the delegate is asked to discard, and reset to null only
    // inside the applyDiscard callback. While it is set, the delegate's onUserLogged callback
    // replays the discard for this key.
    private var pendingDiscardProperty: PropertyKeyPresentationModel? = null
    // Ids checked by onDismissBottomSheet to choose Visited marker variants and passed to the
    // presentation mapper on each search. The set grows in onPropertyClicked and is replaced as a
    // whole when loadViewedProperties finishes.
    private lateinit var viewedPropertyIds: Set<String>

    init {
        // Assigned before the load is launched, so a read that happens before the use case returns
        // sees an empty set instead of an uninitialized lateinit property.
        viewedPropertyIds = emptySet()
        loadViewedProperties()
        initDiscardDelegate()
    }

    // Loads the viewed ids in a coroutine. Any exception from the use case is turned into an empty
    // set, so no marker is drawn as visited.
    private fun loadViewedProperties() {
        launch {
            viewedPropertyIds = try {
                getViewedPropertiesUseCase.execute()
            } catch (e: Exception) {
                emptySet()
            }
        }
    }

    private fun initDiscardDelegate() {
        // The delegate gets viewModelScope to run its own work. The logged-in callback then
        // replays any discard still recorded in pendingDiscardProperty.
        discardPropertyDelegate.onInit(viewModelScope)
        discardPropertyDelegate.onUserLogged { discardPendingProperty() }
    }

    // Runs the search that the saved filter describes. moveCamera only controls whether a camera
    // side effect follows the search. refreshMap passes false, so the camera stays where the user
    // left it.
    fun obtainSearchLocation(moveCamera: Boolean = true) {
        launch {
            // Loading is shown before the filter is read, because both the filter read and the
            // search suspend.
            emitSideEffect(LantevexMapSideEffect.ShowLoading)
            // filterMapPositionMapper turns the filter's searchType into one of five position
            // kinds. Each branch below handles exactly one of them.
            when (
                val mapPositionPresentationModel =
                    filterMapPositionMapper.map(getFilterUseCase.getFilter().searchType)
            ) {
                is MapPositionPresentationModel.DefaultSpain -> {
                    // DefaultSpain runs no search. It feeds an already-successful empty result
                    // with total 0 into processSearch, which emits a PropertiesObtained with no
                    // markers at the default zoom.
                    processSearch(
                        result = SearchPropertyCoordinatesDomainModel(emptyList(), 0).right(),
                        zoom = mapPositionPresentationModel.zoom
                    )
                }

                is MapPositionPresentationModel.Locations -> {
                    // The other four branches hand the position model to a helper. Each helper
                    // maps it to a domain request, runs the matching use case and optionally moves
                    // the camera.
                    locationsSearch(mapPositionPresentationModel, moveCamera)
                }

                is MapPositionPresentationModel.ZipCode -> {
                    zipCodeSearch(mapPositionPresentationModel, moveCamera)
                }

                is MapPositionPresentationModel.Polygonal -> {
                    polygonalSearch(mapPositionPresentationModel, moveCamera)
                }

                is MapPositionPresentationModel.WithBoundingBox -> {
                    boundingBoxSearch(mapPositionPresentationModel, moveCamera)
                }
            }
        }
    }

    // Loads a promotion's details and activates its marker. promotionId must parse as an Int, or
    // toInt throws. isSingleProperty keeps empty ids out of this path.
    private suspend fun obtainPromotionDetail(propertyClicked: MapPropertyPresentationModel) {
        when (
            val result = getPromotionDetailsUseCase.getPromotionDetails(
                propertyClicked.promotionId.toInt()
            )
        ) {
            is Either.Right -> {
                val promotionDetailsDomainModel = result.value
                val mapPropertyDetailPromotionPresentationModel =
                    propertyDetailMapPropertyDetailPresentationMapper.mapPromotionDetails(
                        promotionDetailsDomainModel
                    )

                // The state is read again after the suspending call, so the marker is taken from
                // the latest properties rather than from the clicked snapshot.
                val currentState =
                    (_state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained

                // With no PropertiesObtained state, the loaded details are dropped. first throws
                // NoSuchElementException if the clicked key is no longer among the state's
                // properties.
                currentState?.let { viewState ->
                    val markerProperty =
                        viewState.mapPresentationModel.properties.first {
                            it.propertyKeyPresentationModel == propertyClicked.propertyKeyPresentationModel
                        }

                    // The variant is chosen from the clicked model's marker type, while the copy
                    // is made from the state's entry. A Label keeps its text, and a MiniPoi is
                    // recreated unchanged.
                    val newMarkerUiModel =
                        when (val markerUiModel = propertyClicked.markerUiModel) {
                            is MarkerUiModel.Label -> {
                                // A promotion counts as a favorite when any of its properties is
                                // marked favorite. A null properties list fails the == true check
                                // and counts as no favorite.
                                if (promotionDetailsDomainModel.properties?.any { property -> property.isFavorite } == true) {
                                    MarkerUiModel.Label.FavoriteActive(
                                        text = markerUiModel.text
                                    )
                                } else {
                                    MarkerUiModel.Label.Active(
                                        text = markerUiModel.text
                                    )
                                }
                            }

                            is MarkerUiModel.MiniPoi -> MarkerUiModel.MiniPoi()

                            is MarkerUiModel.Poi -> {
                                if (promotionDetailsDomainModel.properties?.any { property -> property.isFavorite } == true) {
                                    // The badge shows the promotion count as text, so a count of 4
                                    // becomes "4". The Favorite variant is used when any property
                                    // in the promotion is a favorite.
                                    MarkerUiModel.Poi.ActiveNewConstructionBadgeFavorite(
                                        badgeContent = propertyClicked.promotionCount.toString()
                                    )
                                } else {
                                    MarkerUiModel.Poi.ActiveNewConstructionBadge(
                                        badgeContent = propertyClicked.promotionCount.toString()
                                    )
                                }
                            }
                        }

                    // The state's marker is replaced by key and the detail model is set to the
                    // promotion details in the same emission.
                    updatePropertyInState(
                        updatedProperty = markerProperty.copy(markerUiModel = newMarkerUiModel),
                        newDetailModel = mapPropertyDetailPromotionPresentationModel
                    )
                }
            }

            is Either.Left -> {
                // A failed promotion load only emits an error side effect. Markers and detail stay
                // as they were.
                emitSideEffect(
                    LantevexMapSideEffect.ErrorWhileLoadingPromotionDetails
                )
            }
        }
    }

    // Loads a single property's detail and activates its marker. Only
    // ErrorPropertyNotFoundThrowable is caught here, and any other exception leaves this function.
    private suspend fun obtainSingleDetail(propertyClicked: MapPropertyPresentationModel) {
        try {
            // The clicked presentation key is converted to a domain key and wrapped in a Standard
            // request.
            val singlePropertyDetailDomainModel =
                getSinglePropertyDetailUseCase.execute(
                    PropertyRequestDomainModel.Standard(
                        propertyKey = propertyKeyViewDomainMapper.map(
                            propertyClicked.propertyKeyPresentationModel
                        )
                    )
                )

            val mapPropertyDetailSinglePresentationModel =
                propertyDetailMapPropertyDetailPresentationMapper.mapSingleDetail(
                    singlePropertyDetailDomainModel
                )

            val currentState =
                (_state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained

            currentState?.let { viewState ->
                val markerProperty =
                    viewState.mapPresentationModel.properties.first {
                        it.propertyKeyPresentationModel == propertyClicked.propertyKeyPresentationModel
                    }

                // The same marker rules as the promotion path apply, except that favorite state
                // comes from the property detail's isFavorite.
                val newMarkerUiModel =
                    when (val markerUiModel = propertyClicked.markerUiModel) {
                        is MarkerUiModel.Label -> {
                            // isFavorite is compared with true, so a null value selects the plain
                            // Active label.
                            if (singlePropertyDetailDomainModel.isFavorite == true) {
                                MarkerUiModel.Label.FavoriteActive(
                                    text = markerUiModel.text
                                )
                            } else {
                                MarkerUiModel.Label.Active(
                                    text = markerUiModel.text
                                )
                            }
                        }

                        is MarkerUiModel.MiniPoi -> MarkerUiModel.MiniPoi()
                        is MarkerUiModel.Poi -> {
                            // A Poi becomes Poi.Active whether or not the property is a favorite.
                            // onDismissBottomSheet later reads the favorite from the detail's
                            // favorite icon.
                            MarkerUiModel.Poi.Active
                        }
                    }

                // If the state is not PropertiesObtained, the detail is discarded without an
                // emission. first throws if the clicked key has left the list.
                updatePropertyInState(
                    updatedProperty = markerProperty.copy(markerUiModel = newMarkerUiModel),
                    newDetailModel = mapPropertyDetailSinglePresentationModel
                )
            }
        } catch (throwable: ErrorPropertyNotFoundThrowable) {
            // A missing property is reported with the generic results error side effect. The state
            // is left untouched.
            emitSideEffect(
                LantevexMapSideEffect.ErrorWhileLoadingResults
            )
        }
    }

    // Replaces one marker, found by key, and sets the detail model in a single success emission.
    // For the detail: clearDetailModel=true gives null; newDetailModel=null with clear=false keeps
    // the current detail; otherwise the new detail replaces it.
    private fun updatePropertyInState(
        updatedProperty: MapPropertyPresentationModel,
        newDetailModel: MapPropertyDetailPresentationModel?,
        clearDetailModel: Boolean = false
    ) {
        val currentState =
            (_state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained

        currentState?.let { viewState ->
            val properties = viewState.mapPresentationModel.properties.toMutableList()
            // The list is copied so the replacement does not mutate the list held by the current
            // state.
            val index =
                properties.indexOfFirst {
                    it.propertyKeyPresentationModel == updatedProperty.propertyKeyPresentationModel
                }

            // indexOfFirst returns -1 when no property has the key. In that case nothing is
            // emitted, and the detail change is dropped along with the marker.
            if (index >= 0) {
                properties[index] = updatedProperty
                emitSuccess(
                    viewState.copy(
                        mapPresentationModel = viewState.mapPresentationModel.copy(
                            properties = properties
                        ),
                        mapPropertyDetailPresentationModel =
                            when {
                                clearDetailModel -> null
                                newDetailModel == null -> viewState.mapPropertyDetailPresentationModel
                                else -> newDetailModel
                            }
                    )
                )
            }
        }
    }

    // Marks the contacted property as a non-active favorite and switches the open Single detail's
    // favorite icon to selected with favoriteId. The method ends silently if: there is no
    // PropertiesObtained state, the detail is not Single, there is no contact bar or contact
    // track, or no marker has the tracked key.
    fun onContactSentWithFavorite(favoriteId: String) {
        val currentState =
            (_state.value as? UiState.Success)
                ?.data as? LantevexMapSuccess.PropertiesObtained
                ?: return

        val model =
            (
                currentState.mapPropertyDetailPresentationModel
                    as? MapPropertyDetailPresentationModel.Single
            ) ?: return

        // The marker to update is found through the contact track's key rather than a key passed
        // in by the caller.
        val contactTrack = model.contactBarPresentationModel?.contactTrack ?: return
        val propertyItem =
            currentState.mapPresentationModel.properties.firstOrNull {
                it.propertyKeyPresentationModel == contactTrack.propertyKeyPresentationModel
            } ?: return

        // A Label keeps its text and becomes Favorite. A Poi becomes Poi.Favorite, and a MiniPoi
        // is recreated unchanged.
        val newMarkerUiModel =
            when (val markerUiModel = propertyItem.markerUiModel) {
                is MarkerUiModel.Label -> MarkerUiModel.Label.Favorite(markerUiModel.text)
                is MarkerUiModel.MiniPoi -> MarkerUiModel.MiniPoi()
                is MarkerUiModel.Poi -> MarkerUiModel.Poi.Favorite
            }

        val updatedProperty = propertyItem.copy(markerUiModel = newMarkerUiModel)
        // toSelected builds the selected favorite icon from the current one using favoriteId. Only
        // the icon changes in the copied detail.
        val updatedDetail =
            model.copy(
                favoriteIconPresentationModel =
                    model.favoriteIconPresentationModel.toSelected(favoriteId)
            )

        updatePropertyInState(
            updatedProperty = updatedProperty,
            newDetailModel = updatedDetail
        )
    }

    // Returns the active marker to its resting variant and clears the detail model. Nothing
    // happens if there is no detail model or no marker is active. Only the first active marker in
    // list order is reset.
    fun onDismissBottomSheet() {
        val currentState =
            (_state.value as? UiState.Success)
                ?.data as? LantevexMapSuccess.PropertiesObtained
                ?: return
        val detailModel = currentState.mapPropertyDetailPresentationModel ?: return

        // The active variants are Label Active and FavoriteActive, plus Poi Active and its two
        // active badge variants. A MiniPoi never counts as active.
        val currentlyActiveProperty =
            currentState.mapPresentationModel.properties.firstOrNull {
                when (val marker = it.markerUiModel) {
                    is MarkerUiModel.Label -> {
                        marker is MarkerUiModel.Label.Active ||
                            marker is MarkerUiModel.Label.FavoriteActive
                    }

                    is MarkerUiModel.Poi -> {
                        marker is MarkerUiModel.Poi.Active ||
                            marker is MarkerUiModel.Poi.ActiveNewConstructionBadge ||
                            marker is MarkerUiModel.Poi.ActiveNewConstructionBadgeFavorite
                    }

                    is MarkerUiModel.MiniPoi -> {
                        false
                    }
                }
            } ?: return

        // Visited means the key's propertyId is in viewedPropertyIds. That set includes ids opened
        // through onPropertyClicked in this session.
        val isVisited =
            viewedPropertyIds.contains(currentlyActiveProperty.propertyKeyPresentationModel.propertyId)
        val markerUiModel = currentlyActiveProperty.markerUiModel

        // Resting variants depend on the current active variant, the detail type, visited state
        // and isNewHome. The checks in each branch run in order, and the first match wins.
        val newMarkerUiModel =
            when (markerUiModel) {
                is MarkerUiModel.Label.FavoriteActive -> {
                    when {
                        // Example for a Single detail: a visited property gives FavoriteVisited
                        // even if it is a new home. An unvisited property with isNewHome false
                        // gives Favorite. A Promotion detail or a new home gives
                        // FavoriteNewConstruction.
                        detailModel is MapPropertyDetailPresentationModel.Single && isVisited -> {
                            MarkerUiModel.Label.FavoriteVisited(
                                text = markerUiModel.text
                            )
                        }

                        detailModel is MapPropertyDetailPresentationModel.Single &&
                            !detailModel
                                .mapCardUiModel.isNewHome -> {
                            MarkerUiModel.Label.Favorite(
                                text = markerUiModel.text
                            )
                        }

                        else -> {
                            MarkerUiModel.Label.FavoriteNewConstruction(
                                text = markerUiModel.text
                            )
                        }
                    }
                }

                is MarkerUiModel.Label.Active -> {
                    // Same order without the favorite. Single and visited gives Visited; Single
                    // and not a new home gives Normal; anything else, including a Promotion
                    // detail, gives NewConstruction.
                    when {
                        detailModel is MapPropertyDetailPresentationModel.Single && isVisited -> {
                            MarkerUiModel.Label.Visited(
                                text = markerUiModel.text
                            )
                        }

                        detailModel is MapPropertyDetailPresentationModel.Single &&
                            !detailModel
                                .mapCardUiModel.isNewHome -> {
                            MarkerUiModel.Label.Normal(
                                text = markerUiModel.text
                            )
                        }

                        else -> {
                            MarkerUiModel.Label.NewConstruction(
                                text = markerUiModel.text
                            )
                        }
                    }
                }

                is MarkerUiModel.Poi.Active -> {
                    when {
                        // Poi.Active carries no favorite flag, so the favorite comes from the
                        // Single detail's icon. It is checked before visited, so a visited
                        // favorite Poi rests as Poi.Favorite.
                        detailModel is MapPropertyDetailPresentationModel.Single &&
                            detailModel.favoriteIconPresentationModel is FavoriteIconPresentationModel.Selected -> {
                            MarkerUiModel.Poi.Favorite
                        }

                        detailModel is MapPropertyDetailPresentationModel.Single && isVisited -> {
                            MarkerUiModel.Poi.Visited
                        }

                        detailModel is MapPropertyDetailPresentationModel.Single &&
                            !detailModel
                                .mapCardUiModel.isNewHome -> {
                            MarkerUiModel.Poi.Normal
                        }

                        else -> {
                            MarkerUiModel.Poi.NewConstruction
                        }
                    }
                }

                is MarkerUiModel.Poi.ActiveNewConstructionBadgeFavorite -> {
                    // Badge variants only drop their active state and keep the favorite one. The
                    // badge text is rebuilt from promotionCount, so a count of 3 becomes "3".
                    MarkerUiModel.Poi.NewConstructionBadgeFavorite(
                        badgeContent =
                            currentlyActiveProperty.promotionCount.toString()
                    )
                }

                is MarkerUiModel.Poi.ActiveNewConstructionBadge -> {
                    MarkerUiModel.Poi.NewConstructionBadge(
                        badgeContent =
                            currentlyActiveProperty.promotionCount.toString()
                    )
                }

                else -> currentlyActiveProperty.markerUiModel
            }

        // clearDetailModel forces the detail to null, even though newDetailModel is null, which
        // would otherwise keep it.
        updatePropertyInState(
            updatedProperty = currentlyActiveProperty.copy(markerUiModel = newMarkerUiModel),
            newDetailModel = null,
            clearDetailModel = true
        )
    }

    // Runs a bounding-box search over the region now on screen, keeping the current position's
    // zoom and center coordinates. Loading is emitted before the state check, so with no
    // PropertiesObtained state the method returns after showing it. The saved filter is not
    // changed here.
    fun onPolygonClearClicked(visibleRegion: VisibleRegion) {
        emitSideEffect(LantevexMapSideEffect.ShowLoading)
        val currentState = (_state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained ?: return

        val currentMapPosition = currentState.mapPresentationModel.mapPositionPresentationModel

        val boundingBoxPositionModel = MapPositionPresentationModel.WithBoundingBox(
            zoom = currentMapPosition.zoom,
            coordinates = currentMapPosition.coordinates,
            boundingBoxPresentationModel = visibleRegion.toBoundingBox()
        )

        // moveCamera keeps its default of true, so a MoveCameraToBoundingBox side effect for the
        // visible box follows the search.
        boundingBoxSearch(boundingBoxPositionModel)
    }

    // Re-runs the search from the saved filter without moving the camera. The discard's
    // applyDiscard callback uses it so the discarded property's marker can drop off the map.
    private fun refreshMap() {
        obtainSearchLocation(moveCamera = false)
    }

    // Handles a search result in its own coroutine. A success is always emitted with a null detail
    // model, so every new search result closes any loaded detail.
    private fun processSearch(
        result: Either<SearchPropertiesMapUseCase.SearchPropertiesMapError, SearchPropertyCoordinatesDomainModel>,
        zoom: Float
    ) {
        launch {
            when (result) {
                is Either.Left -> {
                    emitSideEffect(
                        LantevexMapSideEffect.ErrorWhileLoadingResults
                    )
                }

                is Either.Right -> {
                    // The model is built from the filter read at this moment and the viewed ids
                    // held now.
                    val mapPresentationModel = getPresentationModelWithFilters(result.value, zoom)
                    emitSuccess(
                        LantevexMapSuccess.PropertiesObtained(
                            mapPresentationModel = mapPresentationModel,
                            mapPropertyDetailPresentationModel = null
                        )
                    )
                    // The map has no location text, so an empty text is tracked.
                    trackListMapLoaded(result.value, null)
                }
            }
        }
    }

    // Reads the filter on each call, so a search started right after saveFilter is mapped with the
    // new search type and offer type.
    private suspend fun getPresentationModelWithFilters(
        propertyModel: SearchPropertyCoordinatesDomainModel,
        zoom: Float
    ): LantevexMapPresentationModel {
        val filter = getFilterUseCase.getFilter()
        return searchPropertyCoordinatesDomainLantevexMapPresentationMapper.map(
            domainModel = propertyModel,
            zoom = zoom,
            searchType = filter.searchType,
            offerType = filter.offerType,
            viewedPropertyIds = viewedPropertyIds
        )
    }

    // Maps the position to a domain bounding box, runs the bounding-box use case and passes the
    // result on with the position's zoom.
    private fun boundingBoxSearch(
        searchPosition: MapPositionPresentationModel.WithBoundingBox,
        moveCamera: Boolean = true
    ) {
        launch {
            val boundingBoxDomainModel =
                lantevexMapPresentationDomainMapper.mapBoundingBox(mapPosition = searchPosition)
            val result = searchPropertiesByBoundingBoxUseCase.execute(boundingBoxDomainModel)
            processSearch(result, searchPosition.zoom)
            // Callers driven by the map's own movement pass false, since the searched box is the
            // one already on screen.
            if (moveCamera) {
                emitSideEffect(
                    LantevexMapSideEffect.MoveCameraToBoundingBox(
                        boundingBoxPresentationModel = searchPosition.boundingBoxPresentationModel
                    )
                )
            }
        }
    }

    // Searches by the locations held in the position model. When moveCamera is true, the camera is
    // sent to the whole position model rather than to a box.
    private fun locationsSearch(
        searchPosition: MapPositionPresentationModel.Locations,
        moveCamera: Boolean = true
    ) {
        launch {
            val locationsDomainModel =
                lantevexMapPresentationDomainMapper.mapLocations(mapPosition = searchPosition)
            val result = searchPropertiesByLocationsUseCase.execute(locationsDomainModel)
            processSearch(result, searchPosition.zoom)
            if (moveCamera) {
                emitSideEffect(
                    LantevexMapSideEffect.MoveCameraToPosition(mapPositionPresentationModel = searchPosition)
                )
            }
        }
    }

    // Searches inside the position's polygon. When moveCamera is true, the camera is sent to fit
    // the polygon's vertices.
    private fun polygonalSearch(
        searchPosition: MapPositionPresentationModel.Polygonal,
        moveCamera: Boolean = true
    ) {
        launch {
            val polygonalDomainModel =
                lantevexMapPresentationDomainMapper.mapPolygonal(mapPosition = searchPosition)
            val result = searchPropertiesByPolygonalBoxUseCase.execute(polygonalDomainModel)
            processSearch(result, searchPosition.zoom)
            // The vertices are converted from domain Latitude and Longitude wrappers, through
            // their value fields, into LatLng points for the camera side effect.
            if (moveCamera) {
                emitSideEffect(
                    LantevexMapSideEffect.MoveCameraToPolygonBoundingBox(
                        polygonCoordinates =
                            searchPosition.polygon.coordinates.map {
                                LatLng(
                                    it.latitude.value,
                                    it.longitude.value
                                )
                            }
                    )
                )
            }
        }
    }

    // Searches by zip code. When moveCamera is true, the camera goes to the position model, as in
    // the locations search.
    private fun zipCodeSearch(
        searchPosition: MapPositionPresentationModel.ZipCode,
        moveCamera: Boolean = true
    ) {
        launch {
            val zipCodeDomainModel =
                lantevexMapPresentationDomainMapper.mapZipCode(mapPosition = searchPosition)
            val result = searchPropertiesByZipCodeUseCase.execute(zipCodeDomainModel)
            processSearch(result, searchPosition.zoom)
            if (moveCamera) {
                emitSideEffect(
                    LantevexMapSideEffect.MoveCameraToPosition(mapPositionPresentationModel = searchPosition)
                )
            }
        }
    }

    // Calls the base class's cancelJobs as soon as the camera starts moving. onMapMovementStopped
    // then starts a new search for the area the camera settles on.
    fun onMapMovementStarted() {
        cancelJobs()
    }

    // Searches the visible area after the user stops moving the map, at the reported zoom.
    fun onMapMovementStopped(
        zoom: Float,
        visibleRegion: VisibleRegion
    ) {
        launch {
            emitSideEffect(
                LantevexMapSideEffect.ShowLoading
            )
            // This is the presentation bounding box from toBoundingBox. It serves both as the
            // searched box and, through getCenter, as the position's center coordinates.
            val boundingBoxDomainModel = visibleRegion.toBoundingBox()
            val mapPositionPresentationModel =
                MapPositionPresentationModel.WithBoundingBox(
                    zoom = zoom,
                    coordinates = CoordinatesPresentationModel(
                        latitude = boundingBoxDomainModel.getCenter().latitude,
                        longitude = boundingBoxDomainModel.getCenter().longitude
                    ),
                    boundingBoxPresentationModel = boundingBoxDomainModel
                )
            // The filter is saved through toManual before the search is started. The search's
            // presentation mapping rereads the filter and so sees the saved version.
            saveFilterUseCase.saveFilter(getFilterUseCase.getFilter().toManual())
            // The camera already shows this box, so no camera side effect is emitted.
            boundingBoxSearch(
                searchPosition = mapPositionPresentationModel,
                moveCamera = false
            )
        }
    }

    // Tracks the click, then loads the matching detail in the same coroutine. isSingleProperty
    // decides between the single and promotion paths.
    fun onMarkerClicked(propertyClicked: MapPropertyPresentationModel) {
        launch {
            tracker.trackMarkerClicked()

            if (isSingleProperty(propertyClicked)) {
                obtainSingleDetail(propertyClicked)
            } else {
                obtainPromotionDetail(propertyClicked)
            }
        }
    }

    // Examples: promotionId "" gives single. promotionId "12" with promotionCount 1 gives single.
    // promotionId "12" with promotionCount 5 goes to the promotion path.
    private fun isSingleProperty(propertyClicked: MapPropertyPresentationModel): Boolean {
        return propertyClicked.promotionId.isEmpty() ||
            propertyClicked.promotionCount <=
            1
    }

    // Marks one property of an open promotion detail as favorite and refreshes the promotion's
    // marker to match.
    private fun handlePromotionFavoriteAdded(
        currentState: LantevexMapSuccess.PropertiesObtained,
        favoriteAddedPresentationModel: FavoriteAddedPresentationModel,
        currentDetailModel: MapPropertyDetailPresentationModel.Promotion
    ) {
        // Only the icon whose key equals the selected model's key is replaced. For example, [A
        // unselected, B unselected] with B selected becomes [A unselected, B selected].
        val newFavorites =
            currentDetailModel.favoriteIconPresentationModels.map { favorite ->
                if (favorite.propertyKey ==
                    favoriteAddedPresentationModel.selectedModel.propertyKey
                ) {
                    favoriteAddedPresentationModel.selectedModel
                } else {
                    favorite
                }
            }

        val newDetailModel =
            currentDetailModel.copy(
                favoriteIconPresentationModels = newFavorites
            )

        // The marker is the first state property whose key matches any icon of the promotion. The
        // map above keeps keys unchanged, so the old icon list finds the same marker.
        val markerProperty =
            currentState.mapPresentationModel.properties.firstOrNull { property ->
                currentDetailModel.favoriteIconPresentationModels.any {
                    it.propertyKey == property.propertyKeyPresentationModel
                }
            }

        // The marker keeps a favorite variant while at least one icon in newFavorites is Selected.
        if (markerProperty != null) {
            if (newFavorites.isNotEmpty()) {
                val containSelectedFavoriteModel =
                    newFavorites.any { it is FavoriteIconPresentationModel.Selected }
                updatePropertyInState(
                    updatedProperty = updatePromotionMarkerUiModel(
                        markerProperty = markerProperty,
                        hasAnyFavorite = containSelectedFavoriteModel
                    ),
                    newDetailModel = newDetailModel
                )
            } else {
                updatePropertyInState(
                    updatedProperty = updatePromotionMarkerUiModel(
                        markerProperty = markerProperty,
                        hasAnyFavorite = false
                    ),
                    newDetailModel = newDetailModel
                )
            }
        } else {
            // If no marker matches, only the detail model is replaced and the properties are
            // emitted unchanged.
            emitSuccess(
                currentState.copy(
                    mapPropertyDetailPresentationModel = newDetailModel
                )
            )
        }
    }

    // Unselects one property inside an open promotion detail and refreshes the promotion marker
    // the same way as the add path.
    private fun handlePromotionFavoriteRemoved(
        currentState: LantevexMapSuccess.PropertiesObtained,
        unSelectedProperty: FavoriteIconPresentationModel.UnSelected,
        currentDetailModel: MapPropertyDetailPresentationModel.Promotion
    ) {
        // Only a Selected icon with the matching key is swapped. For example, [A selected, B
        // selected] with A removed becomes [A unselected, B selected], so the marker stays a
        // favorite.
        val newFavorites =
            currentDetailModel.favoriteIconPresentationModels.map {
                if (it is FavoriteIconPresentationModel.Selected) {
                    if (it.propertyKey == unSelectedProperty.propertyKey) {
                        unSelectedProperty
                    } else {
                        it
                    }
                } else {
                    it
                }
            }

        val newDetailModel =
            currentDetailModel.copy(
                favoriteIconPresentationModels = newFavorites
            )

        // The marker is found by matching any icon key of the promotion against the state's
        // properties, and the first match is used.
        val itemMarkerUpdate =
            currentState.mapPresentationModel.properties.firstOrNull { property ->
                currentDetailModel.favoriteIconPresentationModels.any { it.propertyKey == property.propertyKeyPresentationModel }
            }

        if (itemMarkerUpdate != null) {
            if (newFavorites.isNotEmpty()) {
                val containSelectedFavoriteModel =
                    newFavorites.any { it is FavoriteIconPresentationModel.Selected }
                updatePropertyInState(
                    updatedProperty = updatePromotionMarkerUiModel(
                        markerProperty = itemMarkerUpdate,
                        hasAnyFavorite = containSelectedFavoriteModel
                    ),
                    newDetailModel = newDetailModel
                )
            } else {
                updatePropertyInState(
                    updatedProperty = updatePromotionMarkerUiModel(
                        markerProperty = itemMarkerUpdate,
                        hasAnyFavorite = false
                    ),
                    newDetailModel = newDetailModel
                )
            }
        } else {
            emitSuccess(
                currentState.copy(
                    mapPropertyDetailPresentationModel = newDetailModel
                )
            )
        }
    }

    // Records the property as viewed, tracks the detail click and asks the UI to open the property
    // detail with its favorite id.
    fun onPropertyClicked(
        propertyKey: PropertyKeyPresentationModel,
        favoriteId: String?,
        trackingModel: PropertyItemTrackingViewModel
    ) {
        // The id is added before navigating, so a later dismiss gives the marker a Visited
        // variant. Adding an id that is already present leaves the set unchanged.
        viewedPropertyIds = viewedPropertyIds + propertyKey.propertyId

        val trackModel =
            mapClickPropertyEventTrackingMapper.map(
                trackingViewModel = trackingModel,
                propertyKey = propertyKey
            )
        // The click event model is mapped from the item's tracking data and its key.
        tracker.trackDetailClicked(trackModel)

        emitSideEffect(
            LantevexMapSideEffect.GoToMapPropertyDetail(
                propertyKey = propertyKey,
                favoriteId = favoriteId
            )
        )
    }

    // Discards a property shown on the map, with loading shown first.
    fun discardProperty(propertyKey: PropertyKeyPresentationModel) {
        launch {
            emitSideEffect(
                LantevexMapSideEffect.ShowLoading
            )
            // The key is recorded even when the state check below fails. It is only reset by
            // applyDiscard, so the login callback can replay it.
            pendingDiscardProperty = propertyKey
            val currentState =
                (_state.value as? UiState.Success)
                    ?.data as? LantevexMapSuccess.PropertiesObtained ?: return@launch

            val markerProperty =
                currentState
                    .mapPresentationModel
                    .properties
                    .firstOrNull {
                        propertyKey == it.propertyKeyPresentationModel
                    }
            val markerPropertyDetail =
                currentState.mapPropertyDetailPresentationModel

            if (markerProperty != null) {
                // The delegate decides when applyDiscard runs. The callback resets the pending
                // key, re-runs the search without moving the camera, and reports the discarded
                // marker model.
                discardPropertyDelegate.discardProperty(
                    discardIconUiModel =
                        markerProperty.toDiscardIconUiModel(
                            propertyDetail = markerPropertyDetail
                        ),
                    applyDiscard = {
                        pendingDiscardProperty = null
                        refreshMap()
                        emitSideEffect(
                            LantevexMapSideEffect.PropertyDiscarded(
                                propertyDiscardedPresentationModel = markerProperty
                            )
                        )
                    }
                )
            } else {
                // A key that is not on the map gets an error and an explicit HideLoading, because
                // no refresh follows.
                emitSideEffect(
                    LantevexMapSideEffect.ErrorWhileDiscardingProperty
                )
                emitSideEffect(
                    LantevexMapSideEffect.HideLoading
                )
            }
        }
    }

    // Builds the delegate's input with the Map page type. The tracking model is taken only from a
    // Single detail; a Promotion detail or no detail passes null.
    private fun MapPropertyPresentationModel.toDiscardIconUiModel(
        propertyDetail: MapPropertyDetailPresentationModel?
    ): DiscardIconUiModel {
        return DiscardIconUiModel(
            propertyKeyPresentationModel = this.propertyKeyPresentationModel,
            pageType = PropertyPageType.Map,
            discardIconTrackModel =
                discardIconTrackModelMapper.map(
                    propertyKeyPresentationModel = this.propertyKeyPresentationModel,
                    propertyItemTrackingViewModel = (propertyDetail as? MapPropertyDetailPresentationModel.Single)
                        ?.trackingModel
                )
        )
    }

    // Does nothing when no discard is pending. Otherwise discardProperty runs again with the same
    // key, which records it as pending until applyDiscard resets it.
    private fun discardPendingProperty() {
        pendingDiscardProperty?.let {
            launch {
                discardProperty(it)
            }
        }
    }

    // Appends the recovered property model to the end of the current list without checking whether
    // its key is already present. It asks the use case to recover the key and emits a new state
    // with the detail cleared.
    fun onPropertyDiscardedRecovered(
        propertyKey: PropertyKeyPresentationModel,
        propertyRecoveredPresentationModel: MapPropertyPresentationModel
    ) {
        launch {
            val currentState = (_state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained ?: return@launch

            // The list is computed from the state read before the suspending recover call. A state
            // emitted in between would be replaced by this one.
            val newProperties = currentState.mapPresentationModel.properties + propertyRecoveredPresentationModel

            val domainModel = propertyKeyViewDomainMapper.map(propertyKey)
            recoverDiscardedPropertyUseCase.recover(domainModel)

            val newState = LantevexMapSuccess.PropertiesObtained(
                mapPresentationModel = currentState.mapPresentationModel.copy(properties = newProperties),
                mapPropertyDetailPresentationModel = null
            )
            emitSuccess(newState)
        }
    }

    // Saves the filter as manual, fetches the user's position and tracks the button. It then emits
    // the position description with a (latitude, longitude) pair taken from the coordinate's value
    // fields. No search is run here.
    fun onMyLocationSearch() {
        launch {
            saveFilterUseCase.saveFilter(getFilterUseCase.getFilter().toManual())
            val myPosition = getMyPositionUseCase.getMyPosition()
            tracker.trackGeolocationButtonClicked()
            emitSideEffect(
                LantevexMapSideEffect.UserLocationObtained(
                    locationDescription = myPosition.description,
                    userCoordinates =
                        Pair(
                            myPosition.coordinate.latitude.value,
                            myPosition.coordinate.longitude.value
                        )
                )
            )
        }
    }

    // Applies a favorite added from the detail. A Single detail needs a marker with the selected
    // key, a Promotion detail is handled by the promotion path, and with no detail nothing
    // changes.
    fun onFavoriteAdded(favoriteAddedPresentationModel: FavoriteAddedPresentationModel) {
        launch {
            val currentState =
                (_state.value as? UiState.Success)
                    ?.data as? LantevexMapSuccess.PropertiesObtained
                    ?: return@launch
            val currentDetailModel = currentState.mapPropertyDetailPresentationModel

            if (currentDetailModel is MapPropertyDetailPresentationModel.Single) {
                val markerProperty =
                    currentState.mapPresentationModel.properties.firstOrNull { property ->
                        favoriteAddedPresentationModel.selectedModel.propertyKey == property.propertyKeyPresentationModel
                    } ?: return@launch

                handleSinglePropertyFavoriteAdded(
                    property = markerProperty,
                    favoriteAddedPresentationModel = favoriteAddedPresentationModel,
                    currentDetailModel = currentDetailModel
                )
            } else if (currentDetailModel is MapPropertyDetailPresentationModel.Promotion) {
                handlePromotionFavoriteAdded(
                    currentState = currentState,
                    favoriteAddedPresentationModel = favoriteAddedPresentationModel,
                    currentDetailModel = currentDetailModel
                )
            }
        }
    }

    // A Label becomes FavoriteActive, keeping its text. A Poi becomes Poi.Active, because its
    // favorite look is later read from the detail icon set here.
    private fun handleSinglePropertyFavoriteAdded(
        property: MapPropertyPresentationModel,
        favoriteAddedPresentationModel: FavoriteAddedPresentationModel,
        currentDetailModel: MapPropertyDetailPresentationModel.Single
    ) {
        val markerUiModel = property.markerUiModel
        val newMarkerUiModel =
            when (markerUiModel) {
                is MarkerUiModel.Label -> MarkerUiModel.Label.FavoriteActive(markerUiModel.text)
                is MarkerUiModel.Poi -> MarkerUiModel.Poi.Active
                is MarkerUiModel.MiniPoi -> MarkerUiModel.MiniPoi()
            }

        // The detail's single favorite icon is replaced by the selected model carried in the
        // event.
        updatePropertyInState(
            updatedProperty = property.copy(markerUiModel = newMarkerUiModel),
            newDetailModel =
                currentDetailModel.copy(
                    favoriteIconPresentationModel = favoriteAddedPresentationModel.selectedModel
                )
        )
    }

    // Mirrors onFavoriteAdded for an unselected icon, with the same state checks and the same
    // routing by detail type.
    fun onFavoriteRemoved(unSelectedProperty: FavoriteIconPresentationModel.UnSelected) {
        launch {
            val currentState =
                (_state.value as? UiState.Success)
                    ?.data as? LantevexMapSuccess.PropertiesObtained
                    ?: return@launch
            val currentDetailModel = currentState.mapPropertyDetailPresentationModel

            if (currentDetailModel is MapPropertyDetailPresentationModel.Single) {
                val markerProperty =
                    currentState.mapPresentationModel.properties.firstOrNull { property ->
                        unSelectedProperty.propertyKey == property.propertyKeyPresentationModel
                    } ?: return@launch

                handleSinglePropertyFavoriteRemoved(
                    property = markerProperty,
                    unSelectedProperty = unSelectedProperty,
                    currentDetailModel = currentDetailModel
                )
            } else if (currentDetailModel is MapPropertyDetailPresentationModel.Promotion) {
                handlePromotionFavoriteRemoved(
                    currentState = currentState,
                    unSelectedProperty = unSelectedProperty,
                    currentDetailModel = currentDetailModel
                )
            }
        }
    }

    // A Label drops to Active. A Poi stays Poi.Active and its detail icon becomes UnSelected, so
    // onDismissBottomSheet no longer picks Poi.Favorite.
    private fun handleSinglePropertyFavoriteRemoved(
        property: MapPropertyPresentationModel,
        unSelectedProperty: FavoriteIconPresentationModel.UnSelected,
        currentDetailModel: MapPropertyDetailPresentationModel.Single
    ) {
        val markerUiModel = property.markerUiModel
        val newMarkerUiModel =
            when (markerUiModel) {
                is MarkerUiModel.Label -> MarkerUiModel.Label.Active(markerUiModel.text)
                is MarkerUiModel.Poi -> MarkerUiModel.Poi.Active
                is MarkerUiModel.MiniPoi -> MarkerUiModel.MiniPoi()
            }

        updatePropertyInState(
            updatedProperty = property.copy(markerUiModel = newMarkerUiModel),
            newDetailModel =
                currentDetailModel.copy(
                    favoriteIconPresentationModel = unSelectedProperty
                )
        )
    }

    // Returns the promotion marker in its active variant without emitting anything. Callers pass
    // the result to updatePropertyInState.
    private fun updatePromotionMarkerUiModel(
        markerProperty: MapPropertyPresentationModel,
        hasAnyFavorite: Boolean
    ): MapPropertyPresentationModel {
        val newMarkerUiModel =
            when (val markerUiModel = markerProperty.markerUiModel) {
                is MarkerUiModel.Label -> {
                    if (hasAnyFavorite) {
                        MarkerUiModel.Label.FavoriteActive(markerUiModel.text)
                    } else {
                        MarkerUiModel.Label.Active(markerUiModel.text)
                    }
                }

                is MarkerUiModel.Poi -> {
                    // For example, promotionCount 12 gives the badge text "12". The Favorite badge
                    // variant is used only when hasAnyFavorite is true.
                    if (hasAnyFavorite) {
                        MarkerUiModel.Poi.ActiveNewConstructionBadgeFavorite(
                            badgeContent =
                                markerProperty
                                    .promotionCount
                                    .toString()
                        )
                    } else {
                        MarkerUiModel.Poi.ActiveNewConstructionBadge(
                            badgeContent =
                                markerProperty
                                    .promotionCount
                                    .toString()
                        )
                    }
                }

                is MarkerUiModel.MiniPoi -> MarkerUiModel.MiniPoi()
            }

        return markerProperty.copy(markerUiModel = newMarkerUiModel)
    }

    // Only tracks the draw action, and neither state nor filter changes.
    fun onDrawOnMapClicked() {
        tracker.trackDrawMapClicked()
    }

    // Saves a drawn polygon as the filter's search type and moves the camera to fit it, without
    // running a search. doPolygonalSearch runs the search.
    fun onPolygonDrawn(
        zoom: Float,
        visibleRegion: VisibleRegion,
        polygonCoordinates: List<LatLng>
    ) {
        launch {
            emitSideEffect(
                LantevexMapSideEffect.ShowLoading
            )

            val filter = getFilterUseCase.getFilter()

            // The filter is tracked as read before the save, so the event still carries the
            // previous search type.
            tracker.trackPolygonDrawn(filter)

            // The polygonal search type is built from the zoom, the drawn vertices and the visible
            // box. The origin is reset to SearchOrigin.DEFAULT.
            saveFilterUseCase.saveFilter(
                filter.copy(
                    searchType =
                        searchTypePresentationDomainMapper.mapToPolygonalSearchType(
                            zoom,
                            polygonCoordinates,
                            visibleRegion.toBoundingBox()
                        ),
                    origin = SearchOrigin.DEFAULT
                )
            )

            moveCameraToPolygonBoundingBox(polygonCoordinates)
        }
    }

    // Runs a polygon search from the drawn points and the visible region, without saving the
    // filter or moving the camera.
    fun doPolygonalSearch(
        zoom: Float,
        visibleRegion: VisibleRegion,
        polygonPoints: List<LatLng>
    ) {
        launch {
            emitSideEffect(
                LantevexMapSideEffect.ShowLoading
            )
            // The visible box gives both the position's bounding box and, through getCenter, its
            // center coordinates.
            val boundingBox = visibleRegion.toBoundingBox()

            val coordinates =
                CoordinatesPresentationModel(
                    latitude = boundingBox.getCenter().latitude,
                    longitude = boundingBox.getCenter().longitude
                )

            // Each point is wrapped one to one, so LatLng(40.4, -3.7) becomes
            // CoordinateDomainModel(Latitude(40.4), Longitude(-3.7)).
            val polygonCoordinates =
                polygonPoints.map {
                    CoordinateDomainModel(
                        latitude = Latitude(value = it.latitude),
                        longitude = Longitude(value = it.longitude)
                    )
                }
            val polygon =
                PolygonDomainModel(
                    coordinates = polygonCoordinates
                )

            val mapPositionPresentationModel =
                MapPositionPresentationModel.Polygonal(
                    zoom = zoom,
                    coordinates = coordinates,
                    boundingBoxPresentationModel = boundingBox,
                    polygon = polygon
                )

            // The camera already shows the drawn area, so moveCamera is false.
            polygonalSearch(
                searchPosition = mapPositionPresentationModel,
                moveCamera = false
            )
        }
    }

    // Public so the screen can ask for a camera fit to any list of points. onPolygonDrawn also
    // calls it after saving the filter.
    fun moveCameraToPolygonBoundingBox(polygonCoordinates: List<LatLng>) {
        emitSideEffect(
            LantevexMapSideEffect.MoveCameraToPolygonBoundingBox(
                polygonCoordinates = polygonCoordinates
            )
        )
    }

    fun onCommutingTimeChipClicked() {
        tracker.trackCommutingTimeClicked()
        // Navigation carries the map page type as a string and the fixed position "map_button"
        // after the click is tracked.
        emitSideEffect(
            LantevexMapSideEffect.GoToCommutingTime(
                pageType = PageType.MAP.toString(),
                position = "map_button"
            )
        )
    }

    // Only forwards the screen view to the tracker.
    fun onMapViewed() {
        tracker.trackListMapViewed()
    }

    // Reads the current filter for the event. A null locationText is sent as an empty string, and
    // totalProperties is the size of the result's properties list.
    private suspend fun trackListMapLoaded(
        propertyModel: SearchPropertyCoordinatesDomainModel,
        locationText: String?
    ) {
        val filter = getFilterUseCase.getFilter()

        tracker.trackListMapLoaded(
            filterDomainModel = filter,
            locationText = locationText.orEmpty(),
            totalProperties = propertyModel.properties.size
        )
    }
}

/**
 * Maps the visible bounds to a presentation box as north latitude, west longitude, east longitude
 * and south latitude, in that positional order. For example, northeast (40.5, -3.6) and southwest
 * (40.3, -3.8) give (40.5, -3.8, -3.6, 40.3).
 */
fun VisibleRegion.toBoundingBox(): BoundingBoxPresentationModel {
    return BoundingBoxPresentationModel(
        latLngBounds.northeast.latitude,
        latLngBounds.southwest.longitude,
        latLngBounds.northeast.longitude,
        latLngBounds.southwest.latitude
    )
}
