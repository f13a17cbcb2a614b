/*
 * Builds the PropertyDetailTrackerModel that SingleDetailTracker sends to the Lantevex tracker as
 * a property view. The model holds the property id, offer type and client id from the domain
 * model, plus a recommender id supplied by the caller.
 */
package com.zalsafen.lantevex.property.ui.tracker.mapper

import com.zalsafen.lantevex.base.tracker.model.PropertyDetailTrackerModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel

object PropertyDetailDomainTrackerMapper {

    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        recommenderId: String
    ) = PropertyDetailTrackerModel(
        propertyDetailDomainModel.propertyKey.propertyId,
        propertyDetailDomainModel.propertyKey.offerType,
        propertyDetailDomainModel.clientId,
        recommenderId
    )
}
