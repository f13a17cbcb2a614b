package com.zalsafen.lantevex.mortgage.domain.model

import com.zalsafen.lantevex.property.domain.model.Price

/**
 * Sealed, so a `when` over conditions must cover every subtype declared here.
 */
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

    /**
     * The default truncates toward zero: a price of 250,000 gives 50,000, and 99,999 gives 19,999.
     */
    data class Savings(val value: Long) {
        companion object {
            val MinLoanAmount = Savings(10_000)

            // Default savings are 20% of the property price
            fun getDefaultFromPrice(price: Price) = Savings((price.value * 0.20).toLong())
        }
    }

    data class Years(val value: Int) {
        /**
         * Compares by value alone, so checks such as years < Years.Five read naturally.
         */
        operator fun compareTo(other: Years) = this.value.compareTo(other.value)

        companion object {
            val Five = Years(5)
            val Default = Years(30)
            val Fourty = Years(40)
        }
    }

    data class InterestRate(val value: Double) {
        operator fun compareTo(other: InterestRate): Int = this.value.compareTo(other.value)
        companion object {
            val DefaultFixed = InterestRate(1.8)
            private val DefaultVariable = InterestRate(0.89)
            val Min = InterestRate(0.10)
            val Max = InterestRate(10.00)
        }
    }
}
