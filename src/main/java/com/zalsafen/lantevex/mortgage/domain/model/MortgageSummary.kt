/*
 * Holds a mortgage calculation's results as one immutable value, wrapping each integer amount in
 * its own type so amounts can't be swapped.
 */
package com.zalsafen.lantevex.mortgage.domain.model

import com.zalsafen.lantevex.property.domain.model.Price

data class MortgageSummary(
    val monthlyFee: MonthlyFee,
    val transactionTotalPrice: Price,
    val expenses: Expenses,
    val interests: Interests,
    private val savings: Percentage,
    val propertyPrice: Price,
) {
    data class MonthlyFee(val value: Int)

    data class Expenses(val value: Int) {
        companion object
    }

    data class Interests(val value: Int)

    /**
     * Outside code can compare Percentage values by equality but can't read the number.
     */
    data class Percentage(private val value: Int)

    companion object
}
