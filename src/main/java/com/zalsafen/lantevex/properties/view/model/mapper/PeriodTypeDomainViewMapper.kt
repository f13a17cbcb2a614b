/*
 * Gives the period suffix shown after a price: a slash plus the localized unit name, or nothing
 * when the period is undefined.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PeriodType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

class PeriodTypeDomainViewMapper(private val stringProvider: StringProvider) {

    fun getPeriodString(periodType: PeriodType): String {
        // This when is used as an expression with no else branch, so every PeriodType must have a
        // case here.
        return when (periodType) {
            // UNDEFINED gives an empty string, not a bare slash, so a price with no period gets no
            // suffix.
            PeriodType.UNDEFINED -> ""
            PeriodType.DAY -> "/" + stringProvider.getString(R.string.periodicity_day)
            PeriodType.WEEK -> "/" + stringProvider.getString(R.string.periodicity_week)
            PeriodType.MONTH -> "/" + stringProvider.getString(R.string.periodicity_month)
            PeriodType.FORTNIGHT -> "/" + stringProvider.getString(R.string.periodicity_fortnight)
            PeriodType.SEASON -> "/" + stringProvider.getString(R.string.periodicity_season)
            PeriodType.YEAR -> "/" + stringProvider.getString(R.string.periodicity_year)
        }
    }
}
