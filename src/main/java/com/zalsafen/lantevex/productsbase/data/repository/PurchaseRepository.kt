/*
 * Validates an in-app purchase on the IO dispatcher and returns an Either whose right side wraps
 * the purchase it was given.
 */
package com.zalsafen.lantevex.productsbase.data.repository

import arrow.core.Either
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.ValidatePurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.ValidatePurchaseErrorDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PurchaseRepository {

    /**
     * The suppression covers the literal millisecond count passed to delay below.
     */
    @Suppress("MagicNumber")
    suspend fun validatePurchase(
        purchaseDomainModel: InAppPurchaseDomainModel
    ): Either<ValidatePurchaseErrorDomainModel, ValidatePurchaseDomainModel> =
        withContext(Dispatchers.IO) {
            // Always reports the purchase as valid after a fixed delay
            delay(1000)
            // The right side carries the unchanged input purchase as originalPurchase.
            Either.Right(
                ValidatePurchaseDomainModel(
                    originalPurchase = purchaseDomainModel
                )
            )
        }

}
