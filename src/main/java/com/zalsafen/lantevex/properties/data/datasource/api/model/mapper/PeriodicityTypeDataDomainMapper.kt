/*
 * Converts a payment period, given either as the enum or as its raw string, into the domain
 * PeriodType. Both overloads send NIGHT to FORTNIGHT, and PeriodicityTypeDomainDataMapper maps
 * FORTNIGHT back to NIGHT, so a round trip keeps the value.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.PeriodType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PaymentPeriodicity

class PeriodicityTypeDataDomainMapper {

    fun map(paymentPeriodicity: PaymentPeriodicity?): PeriodType {
        return when (paymentPeriodicity) {
            // A null periodicity, for example one produced by nullIfEmpty, is handled the same as
            // UNDEFINED.
            null -> PeriodType.UNDEFINED
            PaymentPeriodicity.DAY -> PeriodType.DAY
            PaymentPeriodicity.WEEK -> PeriodType.WEEK
            PaymentPeriodicity.MONTH -> PeriodType.MONTH
            PaymentPeriodicity.NIGHT -> PeriodType.FORTNIGHT
            PaymentPeriodicity.SEASONAL -> PeriodType.SEASON
            PaymentPeriodicity.YEAR -> PeriodType.YEAR
            PaymentPeriodicity.UNDEFINED -> PeriodType.UNDEFINED
        }
    }

    /**
     * Matches exact upper-case names only, with no case folding. Example: "MONTH" returns MONTH,
     * while "month", "UNDEFINED" or null return UNDEFINED.
     */
    fun map(paymentPeriodicity: String?): PeriodType {
        return when (paymentPeriodicity) {
            "DAY" -> PeriodType.DAY
            "WEEK" -> PeriodType.WEEK
            "YEAR" -> PeriodType.YEAR
            "MONTH" -> PeriodType.MONTH
            "NIGHT" -> PeriodType.FORTNIGHT
            "SEASONAL" -> PeriodType.SEASON
            else -> PeriodType.UNDEFINED
        }
    }
}
