/*
 * Holds one purchase, where only purchaseToken and productIds are readable outside, though private
 * fields still count in equality.
 */
package com.zalsafen.lantevex.productsbase.domain.model

data class InAppPurchaseDomainModel(
    val purchaseToken: String,
    private val orderId: String,
    val productIds: List<String>,
    private val acknowledged: Boolean,
    private val purchaseState: Int,
    private val purchaseTime: Long,
    private val signature: String
) {
    companion object
}
