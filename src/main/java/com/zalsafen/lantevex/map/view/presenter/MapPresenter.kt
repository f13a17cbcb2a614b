/*
 * Drives the main map screen: it positions the map from the saved filter, runs a property search
 * whenever the map stops moving, and renders the results, polygon, heat map and toolbar. A few
 * mutable fields carry state across calls. mapPosition is the last position initialised or
 * searched. isUserInitiatedAction is set by map gestures, location requests and polygon drawing,
 * and then consumed by the next handler that saves the filter with toManual(). shouldTrackMap lets
 * only the first loaded result after ON_START or a filter change be tracked. mapInMovement drops
 * search results that arrive after the map has moved again. The expected order is initMap, then
 * pairs of onMapMoved and onMapMovementStopped calls from the view.
 */
package com.zalsafen.lantevex.map.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.map.domain.usecase.GetPropertiesForMapUseCase
import com.zalsafen.lantevex.map.view.MapView
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel
import com.zalsafen.lantevex.map.view.model.MapPropertiesViewModel
import com.zalsafen.lantevex.map.view.model.mapper.CurrentPositionDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.FilterMapPositionDomainViewMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPositionUiDomainMapper
import com.zalsafen.lantevex.map.view.model.mapper.MapPropertiesDomainViewMapper
import com.zalsafen.lantevex.map.view.tracker.MapTracker
import com.zalsafen.lantevex.navigation.map.MapNavigator
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository
import com.zalsafen.lantevex.properties.domain.usecase.SaveLastSearchActivityShown
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import timber.log.Timber
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

class MapPresenter(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val getPropertiesForMapUseCase: GetPropertiesForMapUseCase,
    private val mapPropertiesDomainViewMapper: MapPropertiesDomainViewMapper,
    private val currentPositionDomainViewMapper: CurrentPositionDomainViewMapper,
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val mapTracker: MapTracker,
    private val recoverDiscardedPropertyUseCase: RecoverDiscardedPropertyUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val saveLastSearchActivityShown: SaveLastSearchActivityShown,
    private val mapPositionUiDomainMapper: MapPositionUiDomainMapper,
    private val filterMapPositionDomainViewMapper: FilterMapPositionDomainViewMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val navigator: MapNavigator,
    private val performanceWrapper: PerformanceWrapper
) : BaseCoroutinesPresenter<MapView>() {

    /**
     * Set to true by onMapMoved and back to false only when a search result is actually rendered.
     * A discarded result leaves it true.
     */
    var isUpdateInProgress: Boolean = false

    /**
     * Written by initMapPosition and doSearch. recoverLastDrawnPolygon and render read it to
     * decide about polygons.
     */
    private var mapPosition: MapPositionViewModel? = null
    /**
     * Armed at ON_START and by onFiltersApplied. It is disarmed after one trackListMapLoaded, so
     * at most one load is tracked per arming.
     */
    private var shouldTrackMap: Boolean = false
    /**
     * Marks that the next filter save should happen. Each consumer resets it only after calling
     * saveFilter.
     */
    private var isUserInitiatedAction: Boolean = false
    /**
     * Set by onMapMoved and cleared when doSearch starts. If it is true again after the properties
     * request returns, the map moved during the request and the result is not rendered.
     */
    private var mapInMovement: Boolean = false

    fun initMap() {
        // The map is cleared first so that markers and the polygon from a previous search do not
        // mix with the ones restored from the filter.
        initLastSearchMap()
        initMapFilters()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackMapViewed() {
        // Calls trackListViewed and arms shouldTrackMap so that the next loaded search is reported
        // as well.
        mapTracker.trackListViewed()
        shouldTrackMap = true
    }

    fun onViewShown(refreshMap: Boolean) {
        saveLastSearchActivityShown.save(LastSearchActivityShownRepository.SearchActivity.Map)

        // A refresh only repositions the map and reinitialises the heat map. It leaves the toolbar
        // text and the position-request or tooltip step to initMapFilters.
        if (refreshMap) {
            refreshMapFilters()
        }
    }

    private fun initLastSearchMap() {
        doClearMap()
    }

    fun initMapFilters() {
        launch {
            val filterDomainModel = getFilterUseCase.getFilter()
            val filterSearchType = filterDomainModel.searchType

            updateToolbarLocationDescription(filterSearchTypeDescriptionDomainViewMapper.map(filterSearchType))

            val tmpMapPosition = filterMapPositionDomainViewMapper.map(filterDomainModel)
            initMapPosition(tmpMapPosition)
            initHeatMap()

            // The DefaultSpain location asks the view for the device position, and every other
            // search type shows the draw-on-map tooltip instead.
            if (filterSearchType is FilterSearchType.Locations.DefaultSpain) {
                view?.requestMyPosition()
            } else {
                view?.renderDrawMapTooltip()
            }
        }
    }

    private fun refreshMapFilters() {
        launch {
            val tmpMapPosition = filterMapPositionDomainViewMapper.map(getFilterUseCase.getFilter())
            initMapPosition(tmpMapPosition)
            initHeatMap()
        }
    }

    private fun initMapPosition(aMapPosition: MapPositionViewModel) {
        // mapPosition is assigned before the polygon is recovered, because recoverLastDrawnPolygon
        // reads this field.
        mapPosition = aMapPosition

        view?.initMapPosition(aMapPosition)

        recoverLastDrawnPolygon()
    }

    private fun initHeatMap() {
        view?.initHeatMap()
    }

    override fun onGenericApiErrorThrowable(throwable: ApiError) {
        // The three API error overrides keep the base handling and then log the error and hide the
        // loading indicator.
        super.onGenericApiErrorThrowable(throwable)
        logError(throwable)
    }

    override fun onNetworkConnectionThrowable(throwable: ApiError.ErrorNetworkConnectionThrowable) {
        super.onNetworkConnectionThrowable(throwable)
        logError(throwable)
    }

    override fun onUnauthorizedThrowable(throwable: ApiError.ClientError4XX.UnauthorizedError) {
        super.onUnauthorizedThrowable(throwable)
        logError(throwable)
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // This override does not call super. It shows the generic error itself before logging.
        view?.showGenericError()
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(
            throwable,
            "Error in the map"
        )
        // Hiding the loading indicator here stops a failed search or location request from leaving
        // the spinner on.
        view?.hideLoading()
    }

    /**
     * Redraws only a polygon position that has coordinates. Any other position, or a null list,
     * draws nothing. centerPolygonInMap is false so the camera stays where initMapPosition put it.
     */
    private fun recoverLastDrawnPolygon() {
        (mapPosition as? MapPositionViewModel.Polygon)
            ?.let {
                val coordinates = it.coordinates
                if (coordinates != null) {
                    view?.drawPolygonInMap(
                        centerPolygonInMap = false,
                        polygonMapCoordinates = coordinates
                    )
                }
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        initLastSearchMap()
    }

    fun onMapMovementStopped(mapPositionViewModel: MapPositionViewModel) {
        launch {
            if (isUserInitiatedAction) {
                // A gesture started by the user turns the saved filter into its toManual() form
                // once, before the search runs.
                saveFilterUseCase.saveFilter(getFilterUseCase.getFilter().toManual())
                isUserInitiatedAction = false
            }

            // The search runs when the position has no polygon, or when the polygon's box overlaps
            // the visible map box. Otherwise the user is told the polygon is not visible and no
            // search runs.
            if (!mapPositionViewModel.hasPolygon() ||
                (mapPositionViewModel as? MapPositionViewModel.Polygon)?.let { it.polygonIsInsideMapBoundingBox() } == true
            ) {
                view?.dismissFeedbackBanner()
                doSearch(mapPositionViewModel = mapPositionViewModel)
            } else {
                view?.showMessagePolygonIsNotVisible()
            }
        }
    }

    private fun doSearch(mapPositionViewModel: MapPositionViewModel) {
        launch {
            performanceWrapper.trace("Map POI obtention and rendering") {
                view?.showLoading()
                // mapPosition is updated before the request so that render can check hasPolygon on
                // the position being searched.
                mapPosition = mapPositionViewModel
                mapInMovement = false

                val filterSearchType = getFilterUseCase.getFilter().searchType

                val filterMap =
                    getPropertiesForMapUseCase.getProperties(mapPositionUiDomainMapper.map(mapPositionViewModel))

                // Example: a search starts, the user drags the map, and onMapMoved sets
                // mapInMovement. The old result is then dropped, and the next onMapMovementStopped
                // starts a new search.
                if (!mapInMovement) {
                    trackListMapLoaded(filterMap.filter, filterMap.properties, getSuggestText(filterSearchType))
                    isUpdateInProgress = false

                    view?.render(mapPropertiesDomainViewMapper.map(filterMap))
                }
            }
        }
    }

    /**
     * Produces the suggest text sent with list-map tracking. Empty and BoundingBox send an empty
     * string. Because this when is an expression, each new FilterSearchType needs a branch here.
     */
    private fun getSuggestText(filterSearchType: FilterSearchType): String =
        when (filterSearchType) {
            FilterSearchType.Empty -> ""
            is FilterSearchType.Text -> filterSearchType.suggestText
            is FilterSearchType.CommutingTime -> "Commute Search"
            is FilterSearchType.Polygonal -> "Polygonal"
            is FilterSearchType.Poi -> filterSearchType.description
            is FilterSearchType.BoundingBox -> ""
            FilterSearchType.Locations.DefaultSpain -> "DefaultSpain"
            is FilterSearchType.Locations.WithDescription -> filterSearchType.description
            is FilterSearchType.ZipCode -> filterSearchType.description
        }

    private fun trackListMapLoaded(
        filter: FilterDomainModel,
        properties: PropertiesDomainModel,
        suggestText: String
    ) {
        if (shouldTrackMap) {
            mapTracker.trackListMapLoaded(filter, properties, suggestText)
            userCustomAttributesTracker.trackTransaction(filter.offerType.trackingName)
            shouldTrackMap = false
        }
    }

    /**
     * Runs only when a view is attached, because the call site uses view?. The unqualified
     * view calls inside go to this receiver.
     */
    private fun MapView.render(mapPropertiesViewModel: MapPropertiesViewModel) {
        launch {
            // A polygon search that finds nothing also shows a polygon-specific no-data message,
            // on top of the normal zero-result handling below.
            if (mapPropertiesViewModel.totalProperties == 0 && mapPosition?.hasPolygon() == true) {
                showMessagePolygonalNoData()
            }

            val totalProperties = mapPropertiesViewModel.totalProperties

            view?.renderToolbarInfo(mapPropertiesViewModel.toolbarInfo)
            // The filter is read again here because the commuting-time button depends on the
            // current search type, not on the search result.
            val domainModel = getFilterUseCase.getFilter()
            view?.renderCommutingTimeButton(domainModel.searchType)
            view?.renderBadgeResult(mapPropertiesViewModel.badgeResult)


            when (totalProperties) {
                // Zero results clear the property details, and any other count renders the data.
                0 -> clearDetailProperties()
                else -> renderData(mapPropertiesViewModel)
            }
            view?.renderIconCreateAlert(mapPropertiesViewModel.iconCreateAlert)
            hideLoading()
        }
    }

    /**
     * Only the view is touched here. doClearMap also resets the mapper's last-search state.
     */
    private fun deleteAllMapMarkersAndPolygon() {
        view?.removeAllPoints()
        view?.clearPolygon()
    }

    fun onMapMoved() {
        mapInMovement = true
        isUpdateInProgress = true
        // Flags the gesture so that the coming onMapMovementStopped saves the filter and so that
        // any search already in progress gets discarded.
        isUserInitiatedAction = true
        view?.dismissFeedbackBanner()
        view?.bottomSheetShown = false
    }

    private fun doClearMap() {
        deleteAllMapMarkersAndPolygon()
        mapPropertiesDomainViewMapper.initLastSearch()
    }

    fun onRequestLocation() {
        launch {
            // The flag is set before the suspending position lookup. calculateMyPositionInMap
            // clears it only when the position has a bounding box, after saving the filter.
            isUserInitiatedAction = true
            view?.showLoading()

            // Besides returning the current position, the use case updates the filter (as its name
            // says). initMapPosition then works from the mapped position.
            val currentPosition = getMyPositionUseCase.getMyPositionAndUpdateFilter()
            calculateMyPositionInMap(currentPositionDomainViewMapper.map(currentPosition))
        }
    }

    private fun calculateMyPositionInMap(mapPosition: MapPositionViewModel) {
        launch {
            // Old markers and the polygon are removed before initMapPosition, so only a polygon
            // belonging to the new position can be redrawn.
            deleteAllMapMarkersAndPolygon()

            initMapPosition(mapPosition)

            mapPosition.boundingBox()?.let { boundingBox ->
                view?.moveCameraToMyPosition(boundingBox)
                if (isUserInitiatedAction) {
                    saveFilterUseCase.saveFilter(getFilterUseCase.getFilter().toManual())
                    isUserInitiatedAction = false
                }
            }
            view?.hideLoading()
        }
    }

    fun onChangeLocation(newLocationDescription: String) {
        launch {

            // The filter is read before clearing. The toolbar shows the description passed in, not
            // one derived from the filter.
            val domainModel = getFilterUseCase.getFilter()
            val tmpMapPosition = filterMapPositionDomainViewMapper.map(domainModel)

            deleteAllMapMarkersAndPolygon()

            updateToolbarLocationDescription(newLocationDescription)
            initMapPosition(tmpMapPosition)
            initHeatMap()
        }
    }

    /**
     * propertiesCount is 0 only as a placeholder. The real count arrives with the next rendered
     * search result.
     */
    private fun updateToolbarLocationDescription(newLocationDescription: String) {
        view?.renderToolbarInfo(
            ToolbarInfoViewModel(
                propertiesCount = 0,
                title = newLocationDescription
            )
        )
    }

    fun onFiltersApplied() {
        doClearMap()
        // Re-arms tracking so that the first result under the new filters is reported.
        shouldTrackMap = true
    }

    fun onDrawPolygonPressed() {
        mapTracker.trackDrawMapClicked()
        // The flag set here is consumed by onPolygonDrawn, which saves the filter once the drawing
        // ends.
        isUserInitiatedAction = true
        view?.setDrawPolygonButtonSelected(true)
        view?.showDrawPolygonInfo()

        doClearMap()
    }

    fun onPolygonDrawn() {
        launch {
            // The draw button is always deselected, even when no save follows.
            view?.setDrawPolygonButtonSelected(false)

            if (!isUserInitiatedAction) {
                return@launch
            }

            saveFilterUseCase.saveFilter(getFilterUseCase.getFilter().toManual())
            isUserInitiatedAction = false
        }
    }

    fun onManageMyDemandsClicked() {
        view?.goToMyDemandsView()
    }

    fun onShowHeatMap(isSelected: Boolean) {
        if (isSelected) {
            mapTracker.trackHeatmapButtonClicked()
            view?.showPriceAndLegendHeatMap()
        } else {
            view?.hidePriceHeatMap()
            view?.hideLegendHeatMap()
        }
    }

    fun onRecoverDiscardedPropertyPressed(
        propertyKey: PropertyKeyPresentationModel,
        promotionId: String
    ) {
        launch {
            // Tracking happens before the attempt, so failed recoveries are tracked too.
            mapTracker.trackDiscardedRecovered()
            try {
                val propertyKeyDomainModel = propertyKeyViewDomainMapper.map(propertyKey)
                recoverDiscardedPropertyUseCase.recover(propertyKeyDomainModel)
                view?.propertyDiscardedRecovered(
                    propertyKey,
                    promotionId
                )
            } catch (throwable: Throwable) {
                view?.hideLoading()
                view?.showErrorDiscardedFeedback()
            }
        }
    }

    fun onCloseLegendHeatMap() {
        view?.hideLegendHeatMap()
    }

    fun onOpenMyDemands() {
        navigator.goToMyDemands()
    }

    fun onDeletePolygonPressed(mapPositionViewModel: MapPositionViewModel?) {
        doClearMap()

        // After clearing, the search runs again through onMapMovementStopped for the given
        // position, which also saves the filter if a user action is pending. A null position only
        // clears the map.
        mapPositionViewModel?.let { onMapMovementStopped(mapPositionViewModel = it) }
    }

    fun onBottomSheetHidden() {
        view?.let {
            it.clearSelectedMarkersStatus()
            it.clearDetailProperties()
        }
    }

    fun onBackPressed() {
        val view = view ?: return

        // The first back press closes the bottom sheet, and the next one goes home.
        if (view.bottomSheetShown) {
            view.bottomSheetShown = false
        } else {
            view.goToHome()
        }
    }

    fun onNavigateUpPressed() {
        view?.goToHome()
    }

    fun onDiscardPropertyPressed(propertyKey: PropertyKeyPresentationModel, promotionId: String) {
        val view = view ?: return
        view.bottomSheetShown = false

        // The marker is removed at once and a banner offers to recover the property. Nothing is
        // recovered until onRecoverDiscardedPropertyPressed is called.
        view.removeMarkerWithPropertyId(propertyKey.propertyId, promotionId)
        view.showRecoverPropertyBanner(propertyKey, promotionId)
    }

    fun onCommutingTimePressed() {
        // The map is cleared before navigating, so the commuting-time screen leaves no stale
        // markers or polygon behind.
        doClearMap()
        mapTracker.trackCommutingTimeClicked()
        navigator.goToCommutingTime()
    }

    fun goToDetail(propertyKey: PropertyKeyPresentationModel, favoriteId: String?) {
        view?.goToDetail(propertyKey, favoriteId)
    }
}

/**
 * Returns true when the polygon's box and the map box overlap or touch, not only when one contains
 * the other. Example: a polygon spanning longitudes 2 to 3 against a map whose left edge is 3.5
 * gives right < left, so the result is false.
 */
fun MapPositionViewModel.Polygon.polygonIsInsideMapBoundingBox(): Boolean {
    val boundingBox = coordinates.getPolygonalBoundingBox()

    if (boundingBox.right < this.boundingBox.left ||
        boundingBox.left > this.boundingBox.right ||
        boundingBox.top < this.boundingBox.bottom ||
        boundingBox.bottom > this.boundingBox.top) {
        return false
    }
    return true
}


/**
 * Builds the smallest box around all points, starting from the first point. The list must have at
 * least one point, because this[0] throws on an empty list. Points (1,5), (4,2) and (3,7), given
 * as latitude and longitude, give left 2, right 7, bottom 1 and top 4.
 */
private fun List<CoordinateViewModel>.getPolygonalBoundingBox(): BoundingBoxDomainModel {
    var left = this[0].longitude
    var right = this[0].longitude
    var bottom = this[0].latitude
    var top = this[0].latitude
    forEach {
        if (it.longitude > right) right = it.longitude
        if (it.longitude < left) left = it.longitude
        if (it.latitude > top) top = it.latitude
        if (it.latitude < bottom) bottom = it.latitude
    }
    return BoundingBoxDomainModel(top, left, right, bottom)
}
