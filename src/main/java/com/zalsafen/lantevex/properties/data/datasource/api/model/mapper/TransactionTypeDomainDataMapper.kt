/*
 * Maps a domain offer type back to the API transaction type, reversing the enum overloads of
 * TransactionTypeDataDomainMapper.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

class TransactionTypeDomainDataMapper {

    /**
     * HolidayRental is matched by type, so whatever periodicity it carries is dropped and does not
     * survive a round trip through the data side.
     */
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
