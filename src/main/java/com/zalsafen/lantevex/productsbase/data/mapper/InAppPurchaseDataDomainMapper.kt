/*
 * Turns billing library Purchase objects into purchase domain models, one at a time or as a list.
 * The list form sends each item through the single form and keeps their order.
 */
package com.zalsafen.lantevex.productsbase.data.mapper

import com.android.billingclient.api.Purchase
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseDomainModel

class InAppPurchaseDataDomainMapper {
    fun map(purchases: List<Purchase>): List<InAppPurchaseDomainModel> {
        return purchases.map { map(it) }
    }

    fun map(purchase: Purchase): InAppPurchaseDomainModel {
        with(purchase) {
            return InAppPurchaseDomainModel(
                purchaseToken = purchaseToken,
                orderId = orderId.orEmpty(),
                productIds = products,
                acknowledged = isAcknowledged,
                purchaseState = purchaseState,
                purchaseTime = purchaseTime,
                signature = signature
            )
        }
    }
}
