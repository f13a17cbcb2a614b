/*
 * Converts a rent price domain model into its view model, copying the rent price index and the
 * last rent price field by field.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.zalsafen.lantevex.property.domain.model.PriceRentDomainModel
import com.zalsafen.lantevex.property.ui.model.PriceRentViewModel

class RentReferenceIndexDomainViewMapper {
    fun map(priceRentDomainModel: PriceRentDomainModel?): PriceRentViewModel? {
        // A null domain model gives a null view model rather than one with empty fields.
        return priceRentDomainModel?.let {
            PriceRentViewModel(
                rentPriceIndex = priceRentDomainModel.rentPriceIndex,
                lastRentPrice = priceRentDomainModel.lastRentPrice
            )
        }
    }
}
