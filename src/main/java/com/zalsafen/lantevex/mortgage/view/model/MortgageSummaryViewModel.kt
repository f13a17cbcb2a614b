/*
 * Holds the mortgage summary figures as text: monthly fee, total price, expenses and interests.
 */
package com.zalsafen.lantevex.mortgage.view.model

data class MortgageSummaryViewModel(
    val monthlyFee: String,
    val transactionTotalPrice: String,
    val expenses: String,
    val interests: String,
) {
    companion object
}
