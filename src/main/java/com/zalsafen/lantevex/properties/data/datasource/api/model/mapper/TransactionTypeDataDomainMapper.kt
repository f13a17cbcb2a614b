/*
 * Builds the domain offer type from a transaction given as an API enum, a numeric id or a name
 * string. Each overload maps the same six transactions. Only a holiday rental uses the
 * periodicity, which it hands to the injected periodicity mapper, so the periodicity argument is
 * ignored in every other case.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PaymentPeriodicity
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

class TransactionTypeDataDomainMapper(
    private val periodicityTypeDataDomainMapper: PeriodicityTypeDataDomainMapper
) {

    /**
     * Takes the periodicity as raw text, and differs from the next overload only in which
     * periodicity mapper overload it calls.
     */
    fun map(transactionType: TransactionType, paymentPeriodicity: String?): OfferType =
        when (transactionType) {
            TransactionType.SALE -> OfferType.Sale
            TransactionType.RENT -> OfferType.Rent
            TransactionType.TRANSFER -> OfferType.Transfer
            TransactionType.SHARE -> OfferType.Share
            TransactionType.RENT_WITH_OPTION_TO_BUY -> OfferType.RentWithOptionToBuy
            TransactionType.HOLIDAY_RENTAL -> OfferType.HolidayRental(
                periodicityTypeDataDomainMapper.map(paymentPeriodicity)
            )
            TransactionType.UNDEFINED -> OfferType.Undefined
        }

    fun map(transactionType: TransactionType, paymentPeriodicity: PaymentPeriodicity?): OfferType =
        when (transactionType) {
            TransactionType.SALE -> OfferType.Sale
            TransactionType.RENT -> OfferType.Rent
            TransactionType.TRANSFER -> OfferType.Transfer
            TransactionType.SHARE -> OfferType.Share
            TransactionType.RENT_WITH_OPTION_TO_BUY -> OfferType.RentWithOptionToBuy
            TransactionType.HOLIDAY_RENTAL -> OfferType.HolidayRental(
                periodicityTypeDataDomainMapper.map(paymentPeriodicity)
            )
            TransactionType.UNDEFINED -> OfferType.Undefined
        }

    /**
     * Reads transaction ids as 1 sale, 3 rent, 4 transfer, 5 share, 7 rent with option to buy and
     * 8 holiday rental. Any other id, such as 2 or 6, gives Undefined.
     */
    fun map(transactionTypeId: Int, paymentPeriodicity: PaymentPeriodicity? = null): OfferType =
        when(transactionTypeId) {
            1 -> OfferType.Sale
            3 -> OfferType.Rent
            4 -> OfferType.Transfer
            5 -> OfferType.Share
            7 -> OfferType.RentWithOptionToBuy
            8 -> OfferType.HolidayRental(periodicityTypeDataDomainMapper.map(paymentPeriodicity))
            else -> OfferType.Undefined
        }

    /**
     * Matches the exact names case-sensitively, so "sale" or " SALE" gives Undefined. When
     * periodicity is left at its null default, a holiday rental still passes null to the
     * periodicity mapper.
     */
    fun map(transactionType: String, paymentPeriodicity: PaymentPeriodicity? = null): OfferType =
        when (transactionType) {
            "HOLIDAY_RENTAL" -> OfferType.HolidayRental(
                periodicityTypeDataDomainMapper.map(paymentPeriodicity)
            )
            "RENT" -> OfferType.Rent
            "SALE" -> OfferType.Sale
            "SHARE" -> OfferType.Share
            "RENT_WITH_OPTION_TO_BUY" -> OfferType.RentWithOptionToBuy
            "TRANSFER" -> OfferType.Transfer
            else -> OfferType.Undefined
        }
}
