/*
 * Copies a PropertyValuationRequestDomainModel into a PropertyValuationRequestDto field for field,
 * and changes only how empty room and bathroom values are sent.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.mapper

import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.PropertyValuationRequestDto
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel

class PropertyValuationRequestDomainDataMapper {
    /**
     * rooms and bathrooms are the only fields checked: an empty value becomes null and a non-empty
     * one is kept as it is. Every other field passes through unchanged, whether empty or not.
     */
    fun map(propertyValuationRequestDomainModel: PropertyValuationRequestDomainModel): PropertyValuationRequestDto {
        return PropertyValuationRequestDto(
            bathrooms = propertyValuationRequestDomainModel.bathrooms.takeIf { it.isNotEmpty() },
            conservationStatus = propertyValuationRequestDomainModel.conservationStatus,
            features = propertyValuationRequestDomainModel.features,
            floor = propertyValuationRequestDomainModel.floor,
            lastRenovation = propertyValuationRequestDomainModel.lastRenovation,
            propertyType = propertyValuationRequestDomainModel.propertyType,
            rooms = propertyValuationRequestDomainModel.rooms.takeIf { it.isNotEmpty() },
            surface = propertyValuationRequestDomainModel.surface,
            userIntention = propertyValuationRequestDomainModel.userIntention
        )
    }
}
