/*
 * Bundles everything the map screen of properties renders into one immutable value, so a new
 * screen state is made by copying with changed fields rather than by changing the old one.
 */
package com.zalsafen.lantevex.map.view.model

import com.fenlelia.lantevex.base.properties.model.LocationTrackingInfoDomainModel
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel

/**
 * Although private, locationTrackingInfoDomainModel is a constructor property, so it still takes
 * part in equals, hashCode and copy.
 */
data class MapPropertiesViewModel(
    val properties: List<PropertyItemDomainModel>,
    val propertiesToRemove: List<PropertyItemDomainModel>,
    val totalProperties: Int,
    val propertyItemMapViewModels: List<PropertyItemMapViewModel>,
    val isPropertiesClickables: Boolean,
    val poiType: PoiType,
    private val locationTrackingInfoDomainModel: LocationTrackingInfoDomainModel,
    val toolbarInfo: ToolbarInfoViewModel,
    val iconCreateAlert: IconCreateAlertPresentationModel,
    val badgeResult: BadgeResultViewModel,
) {
    /**
     * The empty companion object lets extension functions be called on the class name as if
     * static.
     */
    companion object
}
