/*
 * Converts optional promotion details into the domain form, keeping only the name and the typology
 * count.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.PromotionDetailsDto
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel

class PropertyPromotionDtoDomainMapper {
    fun map(promotionDetailsDto: PromotionDetailsDto?): PropertyItemDomainModel.PromotionDetails? {
        // A null DTO gives null rather than an empty promotion, so callers can still tell a
        // property with no promotion apart.
        return if (promotionDetailsDto == null) {
            null
        } else {
            PropertyItemDomainModel.PromotionDetails(
                name = promotionDetailsDto.name,
                typologiesCount = promotionDetailsDto.typologiesCounter
            )
        }
    }
}
