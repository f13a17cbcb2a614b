/*
 * Declares the contract for a billing data source: it watches purchase state and product details
 * as flows, starts a purchase for a product id and consumes a finished purchase.
 */
package com.zalsafen.lantevex.productsbase.data.datasource

import com.zalsafen.lantevex.productsbase.domain.model.InAppProductDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseState
import kotlinx.coroutines.flow.Flow

interface PurchaseInAppProductDelegate {
    fun getInAppPurchasesState(): Flow<InAppPurchaseState>
    /**
     * The return type is nullable, so callers must handle getting no flow for a sku.
     */
    fun getInAppProduct(sku: String): Flow<InAppProductDomainModel>?
    suspend fun launchBillingFlow(productId: String)
    suspend fun consumeInAppPurchase(purchase: InAppPurchaseDomainModel)
}
