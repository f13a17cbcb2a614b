/*
 * Holds the data a property-list screen needs: the entries and adjacent entries to show, the total
 * count, selected index, location text, header, tracking data and the state of the guest alert. It
 * is an immutable data class, so a change of state means building a new copy.
 */
package com.zalsafen.lantevex.properties.view.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.properties.common.domain.model.SavedSearchStatusType
import com.zalsafen.lantevex.properties.view.tracker.model.PropertiesTrackModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

data class PropertiesPresentationModel(
    val items: List<PropertyEntryViewModel>,
    val totalProperties: Int,
    val indexSelected: Index,
    val locationDescription: String,
    private val purchaseType: PurchaseType,
    val guestAlertStatus: SavedSearchStatusType,
    val propertiesTrack: PropertiesTrackModel,
    val iconCreateAlert: IconCreateAlertPresentationModel,
    val header: PropertiesHeaderUiModel,
    val adjacentProperties: List<PropertyEntryViewModel>
) {

    /**
     * Computed on each read, so it follows guestAlertStatus in every copy; only the CREATED status
     * gives true.
     */
    val guestAlertJustCreated: Boolean
        get() = guestAlertStatus == SavedSearchStatusType.CREATED
}
