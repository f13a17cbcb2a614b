/*
 * Builds the Merchan.PropertyDetail part of the DetailLoaded event sent by SingleDetailTracker. It
 * passes, by position and in this order, the property id, the ad publisher id, the real estate ad
 * id and the publisher id.
 */
package com.zalsafen.lantevex.property.ui.tracker.mapper

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.tracking.model.Merchan

class MerchanPropertyDetailTrackingMapper {

    fun map(property: PropertyDetailDomainModel): Merchan.PropertyDetail {
        return Merchan.PropertyDetail(
            property.propertyKey.propertyId,
            property.tracking.adPublisherId,
            property.tracking.realEstateAdId,
            property.tracking.publisherId
        )
    }
}
