/*
 * Derives the PaymentPeriodicity to send to the data layer from a domain OfferType. Both public
 * methods read a holiday rental's period through mapPeriodicity. For other offer types,
 * mapToDefault supplies a fallback and map does not.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PeriodType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity

class PeriodicityTypeDomainDataMapper {

    /**
     * Rent, Transfer, Share, SaleAndRent and RentWithOptionToBuy default to MONTH, while Sale and
     * Undefined give UNDEFINED. There is no else branch, so a new OfferType must be handled here
     * before this compiles.
     */
    fun mapToDefault(offerType: OfferType): PaymentPeriodicity = when (offerType) {
        is OfferType.HolidayRental -> mapPeriodicity(periodicity = offerType.periodType)
        OfferType.Sale -> PaymentPeriodicity.UNDEFINED
        OfferType.Rent,
        OfferType.Transfer,
        OfferType.Share,
        OfferType.SaleAndRent,
        OfferType.RentWithOptionToBuy -> PaymentPeriodicity.MONTH
        OfferType.Undefined -> PaymentPeriodicity.UNDEFINED
    }

    /**
     * For example, Rent gives MONTH from mapToDefault but UNDEFINED here.
     */
    fun map(offerType: OfferType): PaymentPeriodicity = when (offerType) {
        is OfferType.HolidayRental -> mapPeriodicity(periodicity = offerType.periodType)
        else -> PaymentPeriodicity.UNDEFINED
    }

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
