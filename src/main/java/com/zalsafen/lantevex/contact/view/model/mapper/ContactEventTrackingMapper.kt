/*
 * Flattens a ContactTrackModel into the positional ContactEventTrackingModel used for a contact
 * tracking event. Nullable values become empty strings and enum-like values become their tracking
 * names. The merchandising value is delegated to MerchanContactTrackingMapper using the property
 * key and pack type.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.tracking.model.contact.ContactEventTrackingModel

class ContactEventTrackingMapper(private val merchanContactTrackingMapper: MerchanContactTrackingMapper) {

    fun map(contactTrack: ContactTrackModel): ContactEventTrackingModel {
        val property = contactTrack.propertyKeyPresentationModel.offerType.trackingName
        // The when has no else, so ClientType must stay limited to these two values; adding one
        // makes this stop compiling.
        val clientTypeLabel = when (contactTrack.clientType) {
            ClientType.PROFESSIONAL -> "PROFESSIONAL"
            ClientType.PRIVATE -> "PRIVATE"
        }
        // A missing ad publisher id becomes an empty string, never the text "null".
        val publisherId = contactTrack.adPublisherId?.toString().orEmpty()
        val acquisition = contactTrack.purchaseType.toSellType()
        // A null feature list yields ""; a list of a and b yields "a,b".
        val features = contactTrack.features.orEmpty().joinToString(separator = ",")
        val category = contactTrack.categoryType.trackingName
        val subcategory = contactTrack.categoryType.categorySubtypeTrackingName
        val city = contactTrack.city?.trackingName.orEmpty()
        val zone = contactTrack.province.name
        val price = contactTrack.price
        val merchan = merchanContactTrackingMapper.map(
            contactTrack.propertyKeyPresentationModel,
            contactTrack.packType
        )
        val fromPageType = contactTrack.fromPage
        val position = contactTrack.position
        val packType = contactTrack.packType
        // Arguments are positional, so their order must match the model's constructor; packType is
        // passed both into the merchan mapping and directly here.
        return ContactEventTrackingModel(
            property,
            clientTypeLabel,
            publisherId,
            acquisition,
            features,
            category,
            subcategory,
            city,
            zone,
            price,
            merchan,
            fromPageType,
            position,
            packType
        )
    }
}
