/*
 * Lists the purchase-flow events as a closed set, so a when over them can be exhaustive.
 */
package com.zalsafen.lantevex.productsbase.domain.model

sealed class InAppPurchaseState {

    data class NewPurchase(val purchases: List<InAppPurchaseDomainModel>) : InAppPurchaseState()

    data class PurchaseConsumed(val consumedPurchases: List<String>) : InAppPurchaseState()

    /**
     * The count is private, so callers see only the event type.
     */
    data class PendingPurchases(private val numberOfPendingPurchases: Int) : InAppPurchaseState()

    data class BillingFlowInProcess(private val isBillingFlowInProcess: Boolean) : InAppPurchaseState()

}
