/*
 * Turns a MortgageSummary's four numeric amounts into display strings. Each value is formatted
 * with toDecimalFormat and inserted into its own string resource through the injected
 * StringProvider. The result holds only text, so callers that need numbers must read the domain
 * summary.
 */
package com.zalsafen.lantevex.mortgage.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.toDecimalFormat
import com.zalsafen.lantevex.mortgage.R
import com.zalsafen.lantevex.mortgage.domain.model.MortgageSummary
import com.zalsafen.lantevex.mortgage.view.model.MortgageSummaryViewModel

class MortgageSummaryDomainViewMapper(
    private val stringProvider: StringProvider
) {

    fun map(mortgageSummary: MortgageSummary): MortgageSummaryViewModel = mortgageSummary.toViewModel()

    /**
     * Each resource receives one already formatted argument, so a new summary field needs both its
     * own resource and a line here.
     */
    private fun MortgageSummary.toViewModel() = MortgageSummaryViewModel(
        monthlyFee = stringProvider.getString(R.string.mortgage_monthly_fee_value, monthlyFee.value.toDecimalFormat()),
        transactionTotalPrice = stringProvider.getString(
            R.string.mortgage_total_transaction_value,
            transactionTotalPrice.value.toDecimalFormat()
        ),
        expenses = stringProvider.getString(R.string.mortgage_expenses_value, expenses.value.toDecimalFormat()),
        interests = stringProvider.getString(R.string.mortgage_interests_value, interests.value.toDecimalFormat())
    )
}
