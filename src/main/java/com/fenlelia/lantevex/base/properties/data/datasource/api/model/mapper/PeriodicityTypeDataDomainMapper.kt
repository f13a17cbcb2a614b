/*
 * Maps a payment periodicity to the domain PeriodType, taking it either as the PaymentPeriodicity
 * enum or as its upper-case string form.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PeriodType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PaymentPeriodicity

class PeriodicityTypeDataDomainMapper {

    /**
     * This when covers every enum constant plus null and has no else, so adding a
     * PaymentPeriodicity constant stops compilation until it is mapped here.
     */
    fun map(paymentPeriodicity: PaymentPeriodicity?) = when (paymentPeriodicity) {
        PaymentPeriodicity.DAY -> PeriodType.DAY
        PaymentPeriodicity.WEEK -> PeriodType.WEEK
        PaymentPeriodicity.MONTH -> PeriodType.MONTH
        PaymentPeriodicity.NIGHT -> PeriodType.FORTNIGHT
        PaymentPeriodicity.SEASONAL -> PeriodType.SEASON
        PaymentPeriodicity.YEAR -> PeriodType.YEAR
        PaymentPeriodicity.UNDEFINED -> PeriodType.UNDEFINED
        null -> PeriodType.UNDEFINED
    }

    /**
     * Matching is case-sensitive, so "month", a null string and any unknown string all give
     * UNDEFINED.
     */
    fun map(paymentPeriodicity: String?) = when (paymentPeriodicity) {
        "DAY" -> PeriodType.DAY
        "WEEK" -> PeriodType.WEEK
        "MONTH" -> PeriodType.MONTH
        "NIGHT" -> PeriodType.FORTNIGHT
        "SEASONAL" -> PeriodType.SEASON
        "YEAR" -> PeriodType.YEAR
        else -> PeriodType.UNDEFINED
    }
}
