/*
 * Screen states for the property map, each holding the property coordinate and the loaded services
 * map; they differ only in whether a point or a zone is shown.
 */
package com.zalsafen.lantevex.map.property.view.viewmodel

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

sealed class PropertyDetailMapState {
    /**
     * The position is private, so the view can't read it, but as a data class property it still
     * counts in equals, hashCode and toString.
     */
    data class ShowMapWithZone(private val propertyPosition: CoordinateViewModel, val geoAdvisorServicesMapUiModel: GeoAdvisorServicesMapUiModel) : PropertyDetailMapState()
    data class ShowMapWithPoi(private val propertyPosition: CoordinateViewModel, val geoAdvisorServicesMapUiModel: GeoAdvisorServicesMapUiModel) : PropertyDetailMapState()
}
