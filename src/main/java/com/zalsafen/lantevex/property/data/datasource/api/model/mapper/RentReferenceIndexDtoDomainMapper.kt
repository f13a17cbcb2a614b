/*
 * Maps an optional rent reference index DTO to a rent price domain model, but only when the index
 * applies to the property.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.data.datasource.api.model.RentReferenceIndexDto
import com.zalsafen.lantevex.property.domain.model.PriceRentDomainModel

class RentReferenceIndexDtoDomainMapper {

    fun map(rentReferenceIndexDto: RentReferenceIndexDto?) =
        rentReferenceIndexDto?.let {
            // A DTO that is present with isAffected false gives null, the same result as a null
            // DTO, so callers cannot tell the two cases apart.
            if (it.isAffected) {
                PriceRentDomainModel(
                    rentPriceIndex = it.rentPriceIndex,
                    lastRentPrice = it.lastRentPrice
                )
            } else {
                null
            }
        }
}
