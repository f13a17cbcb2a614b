/*
 * Forwards map requests to an AugmentedRealityMapView. bindView must run first, then
 * onInitializeMap centres the map on the device and adds one marker per point.
 * onCameraPositionCange then moves the camera with the new location and heading.
 */
package com.pelvoria.lantevex.v5.ra.raModule.presenter

import android.location.Location
import com.pelvoria.lantevex.v5.ra.raModule.view.AugmentedRealityMapView
import com.pelvoria.lantevex.v5.ra.raModule.view.model.Point

class AugmentedRealityMapPresenter {

    /**
     * Set only by bindView; calling any other method before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapView: AugmentedRealityMapView

    fun bindView(view: AugmentedRealityMapView) {
        mapView = view
    }

    fun onInitializeMap(deviceLocation: Location, pointsCollection: List<Point>) {
        // The map is positioned before points are added; an empty list leaves the map positioned
        // with no markers.
        mapView.initializeMapPosition(deviceLocation)
        addPointsToMap(pointsCollection)
    }

    private fun addPointsToMap(pointsCollection: List<Point>) {
        pointsCollection.forEach { point ->
            mapView.addPointInMap(point.pointData)
        }
    }

    fun onCameraPositionCange(deviceLocation: Location, vectorAzimuth: Int) {
        mapView.changeCameraPosition(deviceLocation, vectorAzimuth)
    }
}
