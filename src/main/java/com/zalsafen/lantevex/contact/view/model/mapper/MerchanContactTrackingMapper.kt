package com.zalsafen.lantevex.contact.view.model.mapper

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType

/**
 * The merchandising part of a contact event: the ad's id and the advertiser's pack.
 */
class MerchanContactTrackingMapper {

    fun map(propertyKey: PropertyKeyPresentationModel, packType: PackType): Merchan.Lead =
        Merchan.Lead(
            propertyId = propertyKey.propertyId,
            packType = packType
        )
}
