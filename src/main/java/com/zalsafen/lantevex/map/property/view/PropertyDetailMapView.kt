/*
 * Declares the map-screen operations the property map presenter calls: clearing and positioning
 * the map, drawing the property as a zone or a point, switching map type, showing a route, and
 * loading or error states.
 */
package com.zalsafen.lantevex.map.property.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

interface PropertyDetailMapView : BasePresenter.View {

    fun changeMapType(mapType: Int)
    fun initializePositionMap(propertyPosition: CoordinateViewModel, initialZoom : Float)
    fun clearMap()
    fun renderPropertyZone(propertyPosition: CoordinateViewModel)
    fun renderPropertyPoi(propertyPosition: CoordinateViewModel)
    fun showRoute(devicePosition: CoordinateViewModel)
    fun showErrorRecoveryMapType()
    fun showLoading()
    fun hideLoading()
}
