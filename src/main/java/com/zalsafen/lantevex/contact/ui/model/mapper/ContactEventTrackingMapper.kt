/*
 * Flattens a ContactTrackModel into the ContactEventTrackingModel used for event tracking.
 * Optional values become plain strings, and building the lead is delegated to
 * MerchanContactTrackingMapper.
 */
package com.zalsafen.lantevex.contact.ui.model.mapper

import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.tracking.model.contact.ContactEventTrackingModel

class ContactEventTrackingMapper(
    private val merchanContactTrackingMapper: MerchanContactTrackingMapper
) {

    fun map(contactTrack: ContactTrackModel): ContactEventTrackingModel {
        return ContactEventTrackingModel(
            operationName = contactTrack.propertyKeyViewModel.offerType.trackingName,
            clientTypeName = when (contactTrack.clientType) {
                ClientType.PRIVATE -> "PRIVATE"
                ClientType.PROFESSIONAL -> "PROFESSIONAL"
            },
            advertiserId = contactTrack.adPublisherId?.toString().orEmpty(),
            sellTypeName = contactTrack.purchaseType.toSellType(),
            featuresIds = (contactTrack.features ?: emptyList<String>()).joinToString(","),
            categoryTypeName = contactTrack.categoryType.trackingName,
            categorySubtypeName = contactTrack.categoryType.categorySubtypeTrackingName,
            cityName = contactTrack.city?.trackingName.orEmpty(),
            price = contactTrack.price,
            lead = merchanContactTrackingMapper.map(contactTrack.propertyKeyViewModel)
        )
    }
}
