/*
 * Converts a data-layer transaction type into a domain OfferType, accepting it as an enum, a
 * numeric id or a name string. Every overload maps the same six known kinds one to one. Only
 * holiday rental carries extra data: a period type built by passing the payment periodicity to the
 * injected PeriodicityTypeDataDomainMapper. Input that is not recognised becomes
 * OfferType.Undefined.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType

class TransactionTypeDataDomainMapper(
    private val periodicityTypeDataDomainMapper: PeriodicityTypeDataDomainMapper
) {

    /**
     * Takes the periodicity as a raw nullable string and passes it unchanged to the periodicity
     * mapper. This overload has no default, so a one-argument map(type) call resolves to the
     * PaymentPeriodicity overload below instead.
     */
    fun map(
        transactionType: TransactionType,
        paymentPeriodicity: String?
    ): OfferType =
        when (transactionType) {
            TransactionType.SALE -> OfferType.Sale
            TransactionType.RENT -> OfferType.Rent
            TransactionType.TRANSFER -> OfferType.Transfer
            TransactionType.SHARE -> OfferType.Share
            TransactionType.RENT_WITH_OPTION_TO_BUY -> {
                OfferType.RentWithOptionToBuy
            }
            // The periodicity argument is read only in this branch, so it is ignored for every
            // other transaction type.
            TransactionType.HOLIDAY_RENTAL -> {
                OfferType.HolidayRental(
                    periodType = periodicityTypeDataDomainMapper.map(paymentPeriodicity)
                )
            }
            TransactionType.UNDEFINED -> OfferType.Undefined
        }

    fun map(
        transactionType: TransactionType,
        paymentPeriodicity: PaymentPeriodicity? = null
    ): OfferType =
        when (transactionType) {
            TransactionType.SALE -> OfferType.Sale
            TransactionType.RENT -> OfferType.Rent
            TransactionType.TRANSFER -> OfferType.Transfer
            TransactionType.SHARE -> OfferType.Share
            TransactionType.RENT_WITH_OPTION_TO_BUY -> {
                OfferType.RentWithOptionToBuy
            }
            TransactionType.HOLIDAY_RENTAL -> {
                OfferType.HolidayRental(
                    periodType = periodicityTypeDataDomainMapper.map(paymentPeriodicity)
                )
            }
            TransactionType.UNDEFINED -> OfferType.Undefined
        }

    /**
     * Maps numeric ids: 1, 3, 4, 5, 7 and 8 are known. Ids 2 and 6, zero, negatives and any other
     * number fall to Undefined; for example, 6 gives Undefined and 8 gives HolidayRental.
     */
    fun map(
        transactionTypeId: Int,
        paymentPeriodicity: PaymentPeriodicity? = null
    ): OfferType =
        when (transactionTypeId) {
            1 -> OfferType.Sale
            3 -> OfferType.Rent
            4 -> OfferType.Transfer
            5 -> OfferType.Share
            7 -> OfferType.RentWithOptionToBuy
            8 -> OfferType.HolidayRental(
                periodType = periodicityTypeDataDomainMapper.map(paymentPeriodicity)
            )
            else -> OfferType.Undefined
        }

    /**
     * The match is exact and case-sensitive, so "sale" or " SALE" yields Undefined.
     */
    fun map(
        transactionType: String,
        paymentPeriodicity: PaymentPeriodicity? = null
    ): OfferType =
        when (transactionType) {
            "SALE" -> OfferType.Sale
            "RENT" -> OfferType.Rent
            "TRANSFER" -> OfferType.Transfer
            "SHARE" -> OfferType.Share
            "RENT_WITH_OPTION_TO_BUY" -> OfferType.RentWithOptionToBuy
            "HOLIDAY_RENTAL" -> OfferType.HolidayRental(
                periodType = periodicityTypeDataDomainMapper.map(paymentPeriodicity)
            )
            else -> OfferType.Undefined
        }
}
