/*
 * Derives the PaymentPeriodicity to send for a domain OfferType. Only HolidayRental carries its
 * own PeriodType, which mapPeriodicity translates. The two public methods differ in what they
 * return for every other offer.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.domain.enums.PeriodType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PaymentPeriodicity

class PeriodicityTypeDomainDataMapper {

    /**
     * The when must cover every OfferType. Sale and Undefined have no period, and all other
     * non-holiday offers default to MONTH. Example: Rent returns MONTH, while HolidayRental with
     * WEEK returns WEEK.
     */
    fun mapToDefault(offerType: OfferType): PaymentPeriodicity {
        return when (offerType) {
            OfferType.Undefined -> PaymentPeriodicity.UNDEFINED
            OfferType.Sale -> PaymentPeriodicity.UNDEFINED
            OfferType.Rent -> PaymentPeriodicity.MONTH
            OfferType.Transfer -> PaymentPeriodicity.MONTH
            OfferType.Share -> PaymentPeriodicity.MONTH
            OfferType.SaleAndRent -> PaymentPeriodicity.MONTH
            OfferType.RentWithOptionToBuy -> PaymentPeriodicity.MONTH
            is OfferType.HolidayRental -> mapPeriodicity(offerType.periodType)
        }
    }

    /**
     * Unlike mapToDefault, this returns UNDEFINED for every offer except HolidayRental. Example:
     * Rent returns UNDEFINED here but MONTH from mapToDefault.
     */
    fun map(offerType: OfferType): PaymentPeriodicity {
        return when (offerType) {
            is OfferType.HolidayRental -> {
                mapPeriodicity(offerType.periodType)
            }
            else -> PaymentPeriodicity.UNDEFINED
        }
    }

    /**
     * This is the inverse of PeriodicityTypeDataDomainMapper. The else branch covers UNDEFINED and
     * any PeriodType not listed.
     */
    private fun mapPeriodicity(periodicity: PeriodType): PaymentPeriodicity {
        return when (periodicity) {
            PeriodType.DAY -> PaymentPeriodicity.DAY
            PeriodType.WEEK -> PaymentPeriodicity.WEEK
            PeriodType.MONTH -> PaymentPeriodicity.MONTH
            PeriodType.FORTNIGHT -> PaymentPeriodicity.NIGHT
            PeriodType.SEASON -> PaymentPeriodicity.SEASONAL
            PeriodType.YEAR -> PaymentPeriodicity.YEAR
            else -> PaymentPeriodicity.UNDEFINED
        }
    }
}
