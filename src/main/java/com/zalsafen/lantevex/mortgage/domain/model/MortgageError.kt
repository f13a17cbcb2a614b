/*
 * Carries every failed check on mortgage conditions as a list of causes in one throwable, each
 * cause except SavingsTooLow holding the limit it broke.
 */
package com.zalsafen.lantevex.mortgage.domain.model

class MortgageError(val errorCause: List<Cause>) : Throwable() {

    sealed class Cause {
        data class LoanLengthTooLow(val minYears: MortgageConditions.Years) : Cause()
        data class LoanLengthTooHigh(val maxYears: MortgageConditions.Years) : Cause()
        data class InterestsTooLow(val min: MortgageConditions.InterestRate) : Cause()
        data class InterestsTooHigh(val max: MortgageConditions.InterestRate) : Cause()
        object SavingsTooLow : Cause()
        data class SavingsTooHigh(val maxSavings: Long) : Cause()
    }
}
