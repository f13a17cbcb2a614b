/*
 * Two optional rent price strings; either one may be null.
 */
package com.zalsafen.lantevex.property.ui.model

data class PriceRentViewModel(
    val rentPriceIndex: String?,
    val lastRentPrice: String?,
) {
    companion object
}
