/*
 * Checks the fixed-rate mortgage calculation through the use case and the service: the summary
 * figures for one worked case, the default savings and term, the service returning every broken
 * limit together in a Left, and the use case throwing that error instead. The conditions helper
 * builds the fixed-rate conditions that both paths take.
 */
package com.zalsafen.lantevex.detail

import arrow.core.Either
import com.zalsafen.lantevex.mortgage.domain.model.MortgageConditions
import com.zalsafen.lantevex.mortgage.domain.model.MortgageError
import com.zalsafen.lantevex.mortgage.domain.model.MortgageSummary
import com.zalsafen.lantevex.mortgage.domain.service.CalculatePropertyMortgageService
import com.zalsafen.lantevex.mortgage.domain.usecase.CalculatePropertyMortgageUseCase
import com.zalsafen.lantevex.property.domain.model.Price
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The mortgage calculator's figures and the limits it reports. */
class MortgageCalculatorTest {

    private val service = CalculatePropertyMortgageService()

    /**
     * Wraps each figure in its value type so the tests read as plain numbers.
     */
    private fun conditions(price: Int, savings: Long, years: Int, rate: Double) = MortgageConditions.Fixed(
        propertyPrice = Price(price),
        years = MortgageConditions.Years(years),
        savings = MortgageConditions.Savings(savings),
        interestRate = MortgageConditions.InterestRate(rate)
    )

    @Test
    fun `a 200000 home with 20 percent savings over 30 years at 1_8 percent`() {
        val summary = runBlocking { CalculatePropertyMortgageUseCase(service)(conditions(200_000, 40_000, 30, 1.8)) }
        // Funds 200000 + 12% expenses - 40000 = 184000, annuity over 360 months at 0.15% a month.
        assertEquals(MortgageSummary.MonthlyFee(661), summary.monthlyFee)
        // The total, 238264, is the 184000 funded plus the 54264 of interest.
        assertEquals(Price(238_264), summary.transactionTotalPrice)
        // 24000 is 12% of 200000, the expenses already counted in the funded amount.
        assertEquals(MortgageSummary.Expenses(24_000), summary.expenses)
        assertEquals(MortgageSummary.Interests(54_264), summary.interests)
        assertEquals(Price(200_000), summary.propertyPrice)
    }

    @Test
    fun `the defaults take 20 percent of the price as savings`() {
        // 20% of 250000 gives the 50000 default.
        assertEquals(MortgageConditions.Savings(50_000), MortgageConditions.Savings.getDefaultFromPrice(Price(250_000)))
        assertEquals(MortgageConditions.Years(30), MortgageConditions.Years.default)
    }

    @Test
    fun `every broken limit is reported at once`() {
        // For a 100000 price, the savings cap reported is 90000. The 4-year term is below five
        // years and 12% is above the rate maximum, so three causes come back together rather than
        // only the first.
        val result = runBlocking { service(conditions(100_000, 95_000, 4, 12.0)) }
        assertTrue(result is Either.Left)
        val causes = (result as Either.Left<MortgageError>).value.errorCause
        assertTrue(causes.contains(MortgageError.Cause.SavingsTooHigh(maxSavings = 90_000)))
        assertTrue(causes.contains(MortgageError.Cause.LoanLengthTooLow(MortgageConditions.Years.five)))
        assertTrue(causes.contains(MortgageError.Cause.InterestsTooHigh(max = MortgageConditions.InterestRate.max)))
        assertEquals(3, causes.size)
    }

    @Test(expected = MortgageError::class)
    fun `the use case throws the service's error`() {
        // Here the service answers with a Left. The use case raises that MortgageError instead of
        // returning it, which the expected exception checks.
        runBlocking { CalculatePropertyMortgageUseCase(service)(conditions(100_000, 10_000, 50, 2.0)) }
    }
}
