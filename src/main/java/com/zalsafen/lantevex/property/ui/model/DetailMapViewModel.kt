package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

/**
 * showZoneInfoText is private, so only code inside this class body can read it.
 */
data class DetailMapViewModel(
    val address: Address?,
    private val showZoneInfoText: Boolean,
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

    companion object
}
