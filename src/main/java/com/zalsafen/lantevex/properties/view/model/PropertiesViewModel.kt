/*
 * Holds what the property list screen shows for one search: the entries, the total count, the
 * selected index, the location text, the alert icon and header models, tracking data and the
 * adjacent results.
 */
package com.zalsafen.lantevex.properties.view.model

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchStatusType
import com.zalsafen.lantevex.properties.view.tracker.model.PropertiesTrackModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesHeaderViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

data class PropertiesViewModel(
    val items: List<PropertyEntryViewModel>,
    val totalProperties: Int,
    val indexSelected: Index,
    val locationDescription: String,
    private val purchaseType: PurchaseType,
    val guestAlertStatus: SavedSearchStatusType,
    val propertiesTrack: PropertiesTrackModel,
    val iconCreateAlert: IconCreateAlertViewModel,
    val header: PropertiesHeaderViewModel,
    val adjacentProperties: List<PropertyEntryViewModel>
) {
    /**
     * True only while the guest alert status is CREATED. Every other status gives false.
     */
    val guestAlertJustCreated: Boolean
        get() = guestAlertStatus == SavedSearchStatusType.CREATED

    companion object
}
