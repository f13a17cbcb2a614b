/*
 * Maps optional promotion details from the API to the domain model, renaming typologiesCounter and
 * keyDeliveryDate.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.PromotionDetailsDto
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class PropertyPromotionDtoDomainMapper {

    fun map(promotionDetailsDto: PromotionDetailsDto?): PropertyItemDomainModel.PromotionDetails? {
        // A null DTO yields null, not an empty promotion. Only isCompleted gets a default, false;
        // the other fields pass through unchanged.
        return promotionDetailsDto?.let {
            PropertyItemDomainModel.PromotionDetails(
                name = it.name,
                typologiesCount = it.typologiesCounter,
                deliveryDate = it.keyDeliveryDate,
                isCompleted = it.isCompleted ?: false,
            )
        }
    }
}
