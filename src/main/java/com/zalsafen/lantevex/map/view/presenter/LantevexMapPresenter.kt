/*
 * Turns a hand-drawn outline into a convex polygon on the map, and redraws, recolours and centres
 * polygons for the map view. In drawnOfPolygonFinished the drawn view coordinates go to the
 * domain, the convex-hull use case returns integer-convertible points, and the view turns those
 * back into map coordinates. The result is then closed, stored in mapPolygonHandler and drawn.
 * mapPolygonHandler is the shared store: onMapChangePoiType reads it back to redraw after the
 * markers are wiped. Drawing runs in launched coroutines, so colours that depend on the saved
 * filter are resolved off the caller's call.
 */
package com.zalsafen.lantevex.map.view.presenter

import android.graphics.Point

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.location.view.model.mapper.PolygonViewDomainMapper
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.domain.usecase.GetPolygonConvexUseCase
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors.COMMUTING_TIME
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors.DRAW_IN_MAP
import com.zalsafen.lantevex.map.utilities.MapPolygonHandler
import com.zalsafen.lantevex.map.view.LantevexMapView
import com.zalsafen.lantevex.map.view.model.mapper.CoordinatesToBoundingBoxViewMapper
import com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.SellType

/**
 * Every view call uses view?, so any method called while no view is attached does nothing on the
 * view side. Use-case calls still run.
 */
class LantevexMapPresenter(
    private val getPolygonConvexUseCase: GetPolygonConvexUseCase,
    private val coordinatesToBoundingBoxViewMapper: CoordinatesToBoundingBoxViewMapper,
    private val mapPolygonHandler: MapPolygonHandler,
    private val getFilterUseCase: GetFilterUseCase,
    private val polygonViewDomainMapper: PolygonViewDomainMapper,
    private val lantevexMapTracker: LantevexMapTracker,
    private val performanceWrapper: PerformanceWrapper
) : BaseCoroutinesPresenter<LantevexMapView>() {

    fun drawnOfPolygonFinished(polygonCoordinates: List<CoordinateViewModel>) {
         // The launch is needed because both the convex-hull use case and drawPolygonInMap's
         // filter lookup may suspend.
         launch {
            performanceWrapper.trace("On map polygon drawn") {
                polygonCoordinates.let { polygonCoordinates ->
                    val polygonConvex = getPolygonConvexUseCase.getPolygonConvex(
                        polygonViewDomainMapper.map(
                            polygonCoordinates
                        )
                    )
                    val polygonsPoints = polygonConvex.coordinates
                    val polygonMapCoordinates =
                        getGeoPointsFromPolygonConvexCoordinates(polygonsPoints)
                    // An empty hull gives an empty list, because no closing point is added, so
                    // nothing is stored or drawn.
                    if (polygonMapCoordinates.isNotEmpty()) {
                        // The polygon is stored before drawing so that onMapChangePoiType can
                        // redraw the same coordinates later.
                        mapPolygonHandler.initCoordinates(polygonMapCoordinates)
                        drawPolygonInMap(true, polygonMapCoordinates, DRAW_IN_MAP)
                    }
                }
            }
        }
    }

    fun clearPolygonCoordinates(){
        mapPolygonHandler.clearPolygon()
    }

    fun setPolygonCoordinates(polygonMapCoordinates: List<CoordinateViewModel>){
        mapPolygonHandler.initCoordinates(polygonMapCoordinates)
    }

    // Returns the northernmost point; an out-of-range coordinate when there are no points
    private fun getDeletePolygonPosition(
        geoPointsFromPolygonConvexCoordinates: List<CoordinateViewModel>
    ): CoordinateViewModel {
        // The northernmost point is used as the place for the delete control. With equal latitudes
        // the earlier point wins because the comparison is strict: latitudes 40.1, 40.5, 40.5 pick
        // the second point.
        var latLngNorth = CoordinateViewModel(99.0, 190.0)
        if (geoPointsFromPolygonConvexCoordinates.isNotEmpty()) {
            latLngNorth = geoPointsFromPolygonConvexCoordinates[0]
            geoPointsFromPolygonConvexCoordinates.forEach { latLng ->
                if (latLng.latitude > latLngNorth.latitude) {
                    latLngNorth = latLng
                }
            }
        }
        return latLngNorth
    }

    /**
     * Each domain point becomes an android.graphics.Point, with longitude as x and latitude as y,
     * and the view converts it into a map coordinate. toInt truncates toward zero, so 312.9
     * becomes 312.
     */
    internal fun getGeoPointsFromPolygonConvexCoordinates(
        polygonsPoints: List<CoordinateDomainModel>
    ): List<CoordinateViewModel> {

        val result = mutableListOf<CoordinateViewModel>()
        for (i in polygonsPoints.indices) {

            val point = Point(
                polygonsPoints[i].longitude.value.toInt(),
                polygonsPoints[i].latitude.value.toInt()
            )

            // Without an attached view, each point falls back to
            // CoordinateViewModel.defaultSpain(), so the list keeps one entry per input point.
            result.add(
                view?.getLatLngFromPolygonCoordinate(point)
                    ?: CoordinateViewModel.defaultSpain()
            )
        }
        // Close the polygon by repeating the first point
        if (result.size > 0) {
            // Three hull points give four coordinates, where the last equals the first.
            result.add(result[0])
        }
        return result
    }

    /**
     * polygonColors defaults to null, which makes the colour come from the saved filter rather
     * than being fixed by the caller.
     */
    fun drawPolygonInMap(
        centerPolygonInMap: Boolean,
        polygonMapCoordinates: List<CoordinateViewModel>,
        polygonColors: PolygonColors? = null
    ) {
        launch {
            view?.apply {
                val deletePolygonPosition = getDeletePolygonPosition(polygonMapCoordinates)
                val colors = calculatePolygonColors(polygonColors)
                drawPolygon(polygonMapCoordinates, deletePolygonPosition, colors)
            }
            // Centring runs even when no view is attached. The bounding box is still computed, but
            // the camera call is skipped.
            if (centerPolygonInMap) centerPolygonInMap(polygonMapCoordinates)
        }
    }

    /**
     * An explicit colour always wins. Otherwise a CommutingTime search type gives COMMUTING_TIME
     * and any other type gives DRAW_IN_MAP.
     */
    private suspend fun calculatePolygonColors(polygonColors: PolygonColors?): PolygonColors =
        if(polygonColors != null){
            polygonColors
        } else {
            getFilterUseCase.getFilter().let {filter ->
                if (filter.searchType is FilterSearchType.CommutingTime) {
                    COMMUTING_TIME
                } else {
                    DRAW_IN_MAP
                }
            }
        }

    private fun centerPolygonInMap(polygonMapCoordinates: List<CoordinateViewModel>) {
        val boundingBox = coordinatesToBoundingBoxViewMapper.getPolygonalBoundingBox(polygonMapCoordinates)
        view?.moveCameraToPositionWithPadding(boundingBox)
    }

    fun createPriceHeatMap() {
        view?.createPriceHeatMapIfNecessary()
    }

    fun updateTransactionPriceHeatMap() {
        launch {
            val filter = getFilterUseCase.getFilter()
            view?.updateOfferTypeHeatMap(filter.offerType)
        }
    }

    fun trackPoiClicked(sellType: SellType, poiType: PoiType) {
        // Only NORMAL POIs are tracked, and other POI types are ignored.
        if (poiType == PoiType.NORMAL) {
            lantevexMapTracker.trackPoiClicked(sellType)
        }
    }

    fun onGoToDetail(mapPropertyDomainModel: PropertyItemDomainModel) {
        view?.goToDetail(mapPropertyDomainModel)
    }

    /**
     * After the markers are removed, the stored polygon is redrawn without moving the camera, and
     * its colour comes from the filter. With no stored polygon, only the markers are cleared.
     */
    fun onMapChangePoiType() {
        view?.removeAllPoints()
        val polygonMapCoordinates = mapPolygonHandler.getPolygonMapCoordinates()
        if (polygonMapCoordinates.isNotEmpty()) {
            drawPolygonInMap(
                false,
                polygonMapCoordinates
            )
        }
    }

    fun goToDetail(propertyKey: PropertyKeyPresentationModel, favoriteId: String?){
        view?.goToDetail(propertyKey, favoriteId)
    }
}
