/*
 * Maps a transaction type id string to one offer type, using the periodicity id only for holiday
 * rentals.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PeriodType

class OfferTypeFilterFormMapper {

    fun map(transactionType: String?, periodicity: String?): OfferType {
        val id = transactionType?.toIntOrNull()
        // Branches compare the parsed id with each type's value in order; the first match wins,
        // and anything unmatched becomes Undefined.
        return when {
            id == OfferType.Sale.value -> OfferType.Sale
            id == OfferType.Rent.value -> OfferType.Rent
            id == OfferType.Transfer.value -> OfferType.Transfer
            id == OfferType.Share.value -> OfferType.Share
            id == OfferType.RentWithOptionToBuy.value -> OfferType.RentWithOptionToBuy
            // A HolidayRental built with the UNDEFINED period supplies the id to compare against;
            // a missing or non-numeric periodicity reaches PeriodType.from as null.
            id == OfferType.HolidayRental(PeriodType.UNDEFINED).value ->
                OfferType.HolidayRental(PeriodType.from(periodicity?.toIntOrNull()))
            else -> OfferType.Undefined
        }
    }
}
