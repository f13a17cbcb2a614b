/*
 * Builds the tracking lead from a property key, copying only its propertyId.
 */
package com.zalsafen.lantevex.contact.ui.model.mapper

import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.tracking.model.Merchan

class MerchanContactTrackingMapper {
    fun map(propertyKey: PropertyKeyViewModel): Merchan.Lead {
        return Merchan.Lead(
            propertyId = propertyKey.propertyId
        )
    }
}
