/*
 * Models the inputs to a mortgage calculation as a sealed type whose fixed and variable variants
 * share price, term, savings and interest rate. Small wrapper types hold each value, and their
 * companions supply defaults and bounds. Comparison operators on Years and InterestRate let
 * callers check a value against those bounds.
 */
package com.zalsafen.lantevex.mortgage.domain.model

import com.zalsafen.lantevex.property.domain.model.Price

sealed class MortgageConditions {

    abstract val propertyPrice: Price
    abstract val years: Years
    abstract val savings: Savings
    abstract val interestRate: InterestRate

    data class Fixed(
        override val propertyPrice: Price,
        override val years: Years,
        override val savings: Savings,
        override val interestRate: InterestRate
    ) : MortgageConditions() {
        companion object
    }

    data class Variable(
        override val propertyPrice: Price,
        override val years: Years,
        override val savings: Savings,
        override val interestRate: InterestRate
    ) : MortgageConditions()

    data class Savings(val value: Long) {
        /**
         * For a price of 250,000 the default is 50,000; toLong drops any fraction, so a price of
         * 99,999 gives 19,999.
         */
        companion object {
            val minLoanAmount = Savings(10_000)

            // Default savings are 20% of the property price
            fun getDefaultFromPrice(price: Price) = Savings((price.value * 0.20).toLong())
        }
    }

    data class Years(val value: Int) {
        /**
         * Compares by value alone, so checks such as years < Years.five read naturally.
         */
        operator fun compareTo(other: Years) = this.value.compareTo(other.value)

        companion object {
            val five = Years(5)
            val default = Years(30)
            val fourty = Years(40)
        }
    }

    data class InterestRate(val value: Double) {
        /**
         * Compares the raw doubles, so a rate exactly equal to min or max is neither below nor
         * above it.
         */
        operator fun compareTo(other: InterestRate): Int = this.value.compareTo(other.value)
        companion object {
            val defaultFixed = InterestRate(1.8)
            val defaultVariable = InterestRate(0.89)
            val min = InterestRate(0.10)
            val max = InterestRate(10.00)
        }
    }
}
