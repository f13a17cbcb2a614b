/*
 * Gathers the pieces of a property's location-and-description block into one presentation model.
 * Title, description and the promotion label may be null when there is nothing to show,
 * coordinates are built from latitude and longitude by CoordinateDomainViewMapper, and the contact
 * bar is delegated together with the caller's ContactTrackModel.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionPresentationModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailContactBarDomainViewMapper

class DetailItemLocationDescriptionDomainViewMapper(
    private val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper,
    private val coordinateDomainViewMapper: CoordinateDomainViewMapper,
    private val stringProvider: StringProvider
) {

    /**
     * isNewConstruction is true only for PurchaseType.NEW_HOUSING; showPoi and locations are
     * copied straight from the domain model.
     */
    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        contactTrack: ContactTrackModel
    ) =
        DetailItemLocationDescriptionPresentationModel(

            title = propertyDetailDomainModel.title.nullIfEmpty(),
            locationDescription = propertyDetailDomainModel.locationDescription.nullIfEmpty(),
            coordinate = coordinateDomainViewMapper.map(
                latitude = propertyDetailDomainModel.latitude,
                longitude = propertyDetailDomainModel.longitude
            ),
            contactBar = propertyDetailContactBarDomainViewMapper.map(
                propertyDetailDomainModel,
                contactTrack
            ),
            showPoi = propertyDetailDomainModel.showPoi,
            location = propertyDetailDomainModel.locations,
            isNewConstruction = propertyDetailDomainModel.purchaseType == PurchaseType.NEW_HOUSING,
            promotionName = if (propertyDetailDomainModel.promotionName.isNotBlank()) {
                // A blank promotion name gives null; otherwise the name is inserted into the
                // belongs-to-promo resource string.
                stringProvider.getString(
                    R.string.property_belongs_to_promo,
                    propertyDetailDomainModel.promotionName
                )
            } else null
        )
}
