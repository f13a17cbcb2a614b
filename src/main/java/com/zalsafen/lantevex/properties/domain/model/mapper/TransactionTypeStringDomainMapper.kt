/*
 * Converts a transaction string into an OfferType by exact, case-sensitive matching.
 * HOLIDAY_RENTAL always carries PeriodType.UNDEFINED, because no period is read from the input.
 * Null or any unlisted value gives Undefined.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PeriodType

class TransactionTypeStringDomainMapper {

    fun map(transactionType: String?): OfferType {
        return when (transactionType) {
            "HOLIDAY_RENTAL" -> OfferType.HolidayRental(PeriodType.UNDEFINED)
            "RENT" -> OfferType.Rent
            "SALE" -> OfferType.Sale
            "SHARE" -> OfferType.Share
            "RENT_WITH_OPTION_TO_BUY" -> OfferType.RentWithOptionToBuy
            "TRANSFER" -> OfferType.Transfer
            else -> OfferType.Undefined
        }
    }
}
