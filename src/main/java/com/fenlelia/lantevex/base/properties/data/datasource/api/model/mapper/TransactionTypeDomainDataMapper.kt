/*
 * Reverses the mapping, turning a domain OfferType back into the data-layer TransactionType enum.
 * HolidayRental is matched by type rather than by equality because each instance carries its own
 * period. That period is dropped, so a round trip through both mappers loses it. Any other
 * OfferType subtype falls through to UNDEFINED.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType

class TransactionTypeDomainDataMapper {
    fun map(offerType: OfferType): TransactionType =
        when (offerType) {
            OfferType.Sale -> TransactionType.SALE
            OfferType.Rent -> TransactionType.RENT
            OfferType.Transfer -> TransactionType.TRANSFER
            OfferType.Share -> TransactionType.SHARE
            OfferType.RentWithOptionToBuy -> TransactionType.RENT_WITH_OPTION_TO_BUY
            is OfferType.HolidayRental -> TransactionType.HOLIDAY_RENTAL
            OfferType.Undefined -> TransactionType.UNDEFINED
            else -> TransactionType.UNDEFINED
        }
}
