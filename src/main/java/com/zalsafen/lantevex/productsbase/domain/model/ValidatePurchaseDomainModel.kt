/*
 * Wraps a validated purchase, keeping the original purchase object as given.
 */
package com.zalsafen.lantevex.productsbase.domain.model

data class ValidatePurchaseDomainModel(
    val originalPurchase: InAppPurchaseDomainModel
) {
    companion object
}
