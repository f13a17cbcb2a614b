/*
 * The contract a mortgage presenter drives on its view. Setters fill the years, interest rate and
 * savings inputs, and each show*Error call flags one invalid field. The render* calls fill the
 * marketplace, property info, conditions and summary sections from view models.
 */
package com.zalsafen.lantevex.mortgage.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.mortgage.view.model.MortgageConditionsViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgagePropertyInfoViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageSummaryViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageViewModel
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

interface MortgageView : BasePresenter.View {

    fun setYears(years: Int)

    fun setInterestRate(interest: Double)

    fun setSavings(savings: Long)

    /**
     * The view triggers the calculation itself; the interface fixes no order relative to the
     * setters.
     */
    fun calculateMortgage()

    fun showInterestsError()

    fun showYearsError()

    fun showSavingsError()

    fun renderMarketplace(marketplace: MortgageMarketplace)

    fun renderPropertyInfo(propertyInfo: MortgagePropertyInfoViewModel)

    /**
     * The conditions and the ranges from MortgageViewModel arrive together in a single call.
     */
    fun renderConditions(conditions: MortgageConditionsViewModel,
                         conditionsRangesValues: MortgageViewModel.ConditionsRangesValues)

    fun renderSummary(mortgageSummary: MortgageSummaryViewModel)
}
