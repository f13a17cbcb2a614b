/*
 * Builds the screen's view model from a domain Mortgage, returning Standard or DeepLink depending
 * on which public method the caller invokes. Both paths fill conditions, ranges and summary the
 * same way from mortgage.summary, and DeepLink also converts propertyInfo. Text formatting of the
 * summary is delegated to MortgageSummaryDomainViewMapper and key conversion to
 * PropertyKeyDomainViewMapper. The class keeps no state beyond these injected mappers.
 */
package com.zalsafen.lantevex.mortgage.view.model.mapper

import com.zalsafen.lantevex.mortgage.domain.model.Mortgage
import com.zalsafen.lantevex.mortgage.domain.model.MortgageConditions
import com.zalsafen.lantevex.mortgage.domain.model.MortgagePropertyInfo
import com.zalsafen.lantevex.mortgage.domain.model.MortgageSummary
import com.zalsafen.lantevex.mortgage.view.model.MortgageConditionsViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgagePropertyInfoViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageSummaryViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageViewModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

class MortgageDomainViewMapper(
    private val mortgageSummaryDomainViewMapper: MortgageSummaryDomainViewMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper
) {

    fun mapToStandard(mortgage: Mortgage): MortgageViewModel.Standard = toStandardViewModel(mortgage)

    fun mapToDeepLink(mortgage: Mortgage): MortgageViewModel.DeepLink = toDeepLinkViewModel(mortgage)

    private fun toStandardViewModel(mortgage: Mortgage) = MortgageViewModel.Standard(
        conditions = initMortgageCondition(mortgage.summary),
        summary = mortgage.summary.toViewModel(),
        conditionsRangesValues = initConditionsRanges(mortgage.summary),
        marketplace = mortgage.marketplace
    )

    private fun toDeepLinkViewModel(mortgage: Mortgage) = MortgageViewModel.DeepLink(
        conditions = initMortgageCondition(mortgage.summary),
        summary = mortgage.summary.toViewModel(),
        conditionsRangesValues = initConditionsRanges(mortgage.summary),
        marketplace = mortgage.marketplace,
        propertyInfo = mortgage.propertyInfo.toViewModel()
    )

    private fun MortgageSummary.toViewModel(): MortgageSummaryViewModel =
        mortgageSummaryDomainViewMapper.map(this)

    /**
     * Starting conditions take the price straight from the summary and derive savings from that
     * price by the domain default rule. The rate is the fixed default, which is why interestType
     * is FIXED, so changing one of these two without the other leaves a rate that does not match
     * its type.
     */
    private fun initMortgageCondition(summary: MortgageSummary) = MortgageConditionsViewModel(
        price = summary.propertyPrice.value,
        years = MortgageConditions.Years.default.value,
        savings = MortgageConditions.Savings.getDefaultFromPrice(summary.propertyPrice).value,
        interestRate = MortgageConditions.InterestRate.defaultFixed.value,
        interestType = MortgageConditionsViewModel.InterestType.FIXED
    )

    /**
     * Savings may range from zero up to the price minus the minimum loan, so the remaining loan
     * stays at or above that minimum. For example, a price of 200000 with a minimum loan of 30000
     * gives maxSavings 170000. Years span the five and fourty constants.
     */
    private fun initConditionsRanges(summary: MortgageSummary) = MortgageViewModel.ConditionsRangesValues(
        minSavings = 0,
        maxSavings = summary.propertyPrice.value - MortgageConditions.Savings.minLoanAmount.value,
        minYears = MortgageConditions.Years.five.value,
        maxYears = MortgageConditions.Years.fourty.value
    )

    /**
     * Used only on the deep-link path. The key goes through the injected key mapper, the photo is
     * wrapped as a MediaUrl.Image, and the title passes through unchanged.
     */
    private fun MortgagePropertyInfo.toViewModel(): MortgagePropertyInfoViewModel {
        return MortgagePropertyInfoViewModel(
            propertyKey = propertyKeyDomainViewMapper.map(propertyKey),
            photo = MediaUrl.Image(photo, 0),
            title = title
        )
    }
}
