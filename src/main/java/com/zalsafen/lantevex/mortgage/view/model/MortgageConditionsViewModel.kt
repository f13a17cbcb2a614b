/*
 * Holds the mortgage inputs shown on screen and whether the interest rate is fixed or variable.
 */
package com.zalsafen.lantevex.mortgage.view.model

data class MortgageConditionsViewModel(
    val price: Int,
    val years: Int,
    val savings: Long,
    val interestRate: Double,
    val interestType: InterestType
){
    enum class InterestType{
        FIXED,VARIABLE
    }

    companion object
}
