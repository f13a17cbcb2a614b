/*
 * Holds the transaction, price, location, size and image of a listing that is passed on to
 * bank-offer navigation; optimizely is always "2".
 */
package com.zalsafen.lantevex.mortgage.domain.model

data class MortgageMarketplace(
    val transactionId: Int,
    val isNewHousing: Boolean,
    val price: Int,
    val regionLevel2: String,
    val city: String,
    val propertySubId: Int,
    val rooms: Int,
    val mts2: Int,
    val imageUrl: String
) {
    val optimizely: String
        get() = "2"

    companion object
}
