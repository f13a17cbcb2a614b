/*
 * Validates a set of mortgage conditions and, if they pass, prices the loan. The savings,
 * loan-length and interest-rate checks each give at most one cause, and their lists are joined
 * into one MortgageError. Any cause makes the result a Left holding that error. Otherwise the
 * calculation runs: funds to borrow, then the monthly annuity fee, then the total paid, then the
 * interest. Every money figure is truncated to Int only when the summary is built.
 */
package com.zalsafen.lantevex.mortgage.domain.service

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.mortgage.domain.model.MortgageConditions
import com.zalsafen.lantevex.mortgage.domain.model.MortgageError
import com.zalsafen.lantevex.mortgage.domain.model.MortgageSummary
import com.zalsafen.lantevex.property.domain.model.Price
import kotlin.math.abs
import kotlin.math.pow

class CalculatePropertyMortgageService : UseCase() {

    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend operator fun invoke(conditions: MortgageConditions): Either<MortgageError, MortgageSummary> = execute {
        checkPreconditions(conditions).let { mortgageError ->
            if (mortgageError.errorCause.isNotEmpty()) {
                mortgageError.left()
            } else {
                calculateMortgage(conditions).right()
            }
        }
    }

    /**
     * All three checks always run, so one error can report savings, years and rate problems
     * together rather than stopping at the first.
     */
    private suspend fun checkPreconditions(conditions: MortgageConditions) = execute {
        MortgageError(
            savingsPreconditions(conditions)
                    + yearsPreconditions(conditions)
                    + interestRatePreconditions(conditions)
        )
    }

    /**
     * The order matters: funds feed the fee, the fee feeds the total price, and the total price
     * feeds the interest.
     */
    private suspend fun calculateMortgage(conditions: MortgageConditions): MortgageSummary = execute {
        val funds = calculateFunds(conditions)
        val expenses = calculateExpenses(conditions.propertyPrice)
        val savingsPercent = calculateSavingsPercentage(conditions)
        val monthlyFee = calculateMonthlyFee(conditions, funds)
        val transactionTotalPrice = calculateTransactionTotalPrice(monthlyFee, conditions.years)
        val totalInterests = calculateTotalInterests(transactionTotalPrice, funds)

        MortgageSummary(
            monthlyFee = MortgageSummary.MonthlyFee(monthlyFee.toInt()),
            transactionTotalPrice = transactionTotalPrice,
            expenses = MortgageSummary.Expenses(expenses.toInt()),
            interests = MortgageSummary.Interests(totalInterests.toInt()),
            savings = savingsPercent,
            propertyPrice = conditions.propertyPrice
        )
    }

    private suspend fun interestRatePreconditions(conditions: MortgageConditions) = execute {
        listOfNotNull(
            when {
                // The `when` picks the first matching branch, so a rate can never report both too
                // low and too high.
                conditions.interestRate < MortgageConditions.InterestRate.min -> {
                    MortgageError.Cause.InterestsTooLow(
                        min = MortgageConditions.InterestRate.min
                    )
                }
                conditions.interestRate > MortgageConditions.InterestRate.max -> {
                    MortgageError.Cause.InterestsTooHigh(
                        max = MortgageConditions.InterestRate.max
                    )
                }
                else -> {
                    null
                }
            }
        )
    }

    private suspend fun savingsPreconditions(conditions: MortgageConditions) = execute {
        listOfNotNull(
            when {
                conditions.savings.value < calculateSavings(conditions.propertyPrice) -> {
                    MortgageError.Cause.SavingsTooLow
                }
                // The loan left after savings must reach the minimum loan amount, and the cause
                // reports the largest savings that still allow it. This branch is only checked
                // when the first branch did not match.
                conditions.propertyPrice.value - conditions.savings.value < MortgageConditions.Savings.minLoanAmount.value -> {
                    MortgageError.Cause.SavingsTooHigh(
                        maxSavings = conditions.propertyPrice.value - MortgageConditions.Savings.minLoanAmount.value
                    )
                }
                else -> {
                    null
                }
            }
        )
    }

    private suspend fun yearsPreconditions(conditions: MortgageConditions) = execute {
        listOfNotNull(
            when {
                conditions.years < MortgageConditions.Years.five -> {
                    MortgageError.Cause.LoanLengthTooLow(MortgageConditions.Years.five)
                }
                conditions.years > MortgageConditions.Years.fourty -> {
                    MortgageError.Cause.LoanLengthTooHigh(MortgageConditions.Years.fourty)
                }
                else -> {
                    null
                }
            }
        )
    }

    /**
     * Turns a yearly percentage into a monthly fraction, e.g. 3 becomes 3 / 12 / 100 = 0.0025.
     */
    private fun calculateGrossInterestRate(interestRate: MortgageConditions.InterestRate) =
        interestRate.value / 12.0 / 100.0

    /**
     * Gives (1 + r)^n over n = years × 12 months, e.g. 1.0025^360 ≈ 2.457 for 30 years.
     */
    private fun calculateAppliedInterestRate(
        years: MortgageConditions.Years,
        grossInterest: Double
    ) =
        ((1 + grossInterest).pow(years.value * 12.0))

    private fun calculateExpenses(price: Price) = price.value * 0.12

    /**
     * Expenses are added to the price before savings are taken off, e.g. 100000 + 12000 − 20000 =
     * 92000.
     */
    private fun calculateFunds(conditions: MortgageConditions) =
        conditions.propertyPrice.value +
                calculateExpenses(conditions.propertyPrice) -
                conditions.savings.value

    private fun calculateSavings(price: Price) =
        price.value * 0.0 / 100.0

    /**
     * The division is done in Double and then truncated, e.g. 20000 / 100000 × 100 = 20.
     */
    private fun calculateSavingsPercentage(conditions: MortgageConditions): MortgageSummary.Percentage =
        MortgageSummary.Percentage(
            (conditions.savings.value.toDouble() / conditions.propertyPrice.value.toDouble() * 100).toInt()
        )

    // Annuity formula: funds * r * (1 + r)^n / ((1 + r)^n - 1)
    private fun calculateMonthlyFee(conditions: MortgageConditions, funds: Double): Double {
        val grossInterestRate = calculateGrossInterestRate(conditions.interestRate)
        val totalAmount = calculateAppliedInterestRate(conditions.years, grossInterestRate)

        // With funds 92000, r 0.0025 and 2.457 from above, the fee is 92000 × 0.0025 × 2.457 /
        // 1.457 ≈ 388.
        return funds * (grossInterestRate * totalAmount / (totalAmount - 1))
    }

    /**
     * The fee stays a Double here, so the total is truncated once, e.g. 387.9 × 360 ≈ 139644.
     */
    private fun calculateTransactionTotalPrice(
        monthlyFee: Double,
        years: MortgageConditions.Years
    ) = Price((monthlyFee * years.value * 12).toInt())

    /**
     * Interest is what is paid over the whole term minus the money borrowed, e.g. 139644 − 92000 ≈
     * 47644. The absolute value keeps the result non-negative.
     */
    private fun calculateTotalInterests(
        transactionTotalPrice: Price,
        funds: Double
    ): Double = abs(transactionTotalPrice.value - funds)
}
