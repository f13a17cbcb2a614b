/*
 * Pairs the url and title of a mortgage marketplace; the empty companion allows companion
 * extensions.
 */
package com.zalsafen.lantevex.navigation.mortgage.model

data class MortgageMarketplace(
    val url: String,
    val title: String
) {
    companion object
}
