/*
 * Validates an in-app purchase through the purchase repository, run inside the base use case's
 * execute wrapper, and returns either a validation error or the validated purchase.
 */
package com.zalsafen.lantevex.productsbase.domain.usecase

import arrow.core.Either
import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.productsbase.data.repository.PurchaseRepository
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.ValidatePurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.ValidatePurchaseErrorDomainModel

class ValidatePurchaseUseCase(val purchaseRepository: PurchaseRepository) : UseCase() {

    suspend fun validatePurchase(
        purchaseDomainModel: InAppPurchaseDomainModel
    ): Either<ValidatePurchaseErrorDomainModel, ValidatePurchaseDomainModel> {
        return execute {
            // The when rebuilds the repository's Either with the same value on each side, so
            // callers receive the repository's success or error unchanged in content.
            when (val response = purchaseRepository.validatePurchase(purchaseDomainModel)) {
                is Either.Right -> Either.Right(response.value)
                is Either.Left -> Either.Left(response.value)
            }
        }
    }
}
