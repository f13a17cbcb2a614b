/*
 * Builds the PropertyMapViewModel for the property map, either from a full property detail domain
 * model or from a location description that is already prepared. Both paths derive the address tag
 * from showPoi in the same way. Only the domain path maps the coordinate and the contact bar
 * through the injected mappers and works out the new-construction flag itself.
 */
package com.zalsafen.lantevex.property.ui.view.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailContactBarDomainViewMapper

class PropertyMapViewModelMapper(
    private val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper,
    private val coordinateDomainViewMapper: CoordinateDomainViewMapper,
) {

    fun from(
        propertyDetail: PropertyDetailDomainModel,
        contactTrack: ContactTrackModel,
    ): PropertyMapViewModel {
        // isNewConstruction is true only when purchaseType is NEW_HOUSING, and every other
        // purchase type gives false. showPoi is kept as it is, next to the tag derived from it.
        return PropertyMapViewModel(
            coordinate = coordinateDomainViewMapper.map(
                propertyDetail.latitude,
                propertyDetail.longitude
            ),
            contactBar = propertyDetailContactBarDomainViewMapper.map(
                propertyDetail,
                contactTrack
            ),
            addressTag = mapAddressTag(propertyDetail.showPoi),
            showPoi = propertyDetail.showPoi,
            combinedLocations = propertyDetail.locations,
            isNewConstruction = propertyDetail.purchaseType == PurchaseType.NEW_HOUSING
        )
    }

    fun from(detailItemLocationDescription: DetailItemLocationDescriptionPresentationModel): PropertyMapViewModel {
        // Copies the coordinate, contact bar, location and new-construction flag unchanged, so
        // neither injected mapper is used on this path.
        return PropertyMapViewModel(
            coordinate = detailItemLocationDescription.coordinate,
            contactBar = detailItemLocationDescription.contactBar,
            addressTag = mapAddressTag(detailItemLocationDescription.showPoi),
            showPoi = detailItemLocationDescription.showPoi,
            combinedLocations = detailItemLocationDescription.location,
            isNewConstruction = detailItemLocationDescription.isNewConstruction
        )
    }

    /**
     * Only STREET_NUMBER yields ExactAddress. Every other ShowPoi value, including any added
     * later, falls into else and gives ApproximateAddress.
     */
    private fun mapAddressTag(showPoi: ShowPoi) =
        when (showPoi) {
            ShowPoi.STREET_NUMBER -> PropertyMapViewModel.AddressTag.ExactAddress
            else -> PropertyMapViewModel.AddressTag.ApproximateAddress
        }
}
