/*
 * Immutable state for the detail map section: an optional address, display flags, the nested map
 * model, optional locations text and the offer type.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class DetailMapViewModel(
    val address: Address?,
    val showZoneInfoText: Boolean,
    val openMapEnabled: Boolean,
    val propertyMapViewModel: PropertyMapViewModel,
    val askAddressButtonVisible: Boolean,
    val isNewConstruction: Boolean,
    val locations: String?,
    val offerType: OfferType
) {
    data class Address(val title: String, val subtitle: String) {
        companion object
    }

    /**
     * The empty companion objects let companion extension functions be declared for these types.
     */
    companion object
}
