/*
 * Navigation out of the property map: to a single property's detail, to a route between property
 * and device, or to street view.
 */
package com.zalsafen.lantevex.navigation.map.property

import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface PropertyDetailMapNavigator {
    fun goToPropertySingleDetail(key: PropertyKeyPresentationModel)
    fun goToMapRoute(propertyPosition: CoordinateArguments, devicePosition: CoordinateArguments)
    fun goToStreetMapView(propertyPosition: CoordinateArguments)
}
