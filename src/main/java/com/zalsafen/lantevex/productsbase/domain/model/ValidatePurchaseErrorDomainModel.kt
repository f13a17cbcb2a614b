/*
 * Sealed root for validation failures, the left side of validatePurchase's result.
 */
package com.zalsafen.lantevex.productsbase.domain.model

sealed class ValidatePurchaseErrorDomainModel
