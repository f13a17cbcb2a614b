/*
 * Holds a purchase delegate, a validation use case and a coroutine scope. As shown, the class has
 * only these constructor properties and declares no methods.
 */
package com.zalsafen.lantevex.products.view.presenter

import com.zalsafen.lantevex.productsbase.data.datasource.PurchaseInAppProductDelegate
import com.zalsafen.lantevex.productsbase.domain.usecase.ValidatePurchaseUseCase
import kotlinx.coroutines.CoroutineScope

class PurchaseValidationHelper(
    private val purchaseInAppProductClient: PurchaseInAppProductDelegate,
    private val validatePurchaseUseCase: ValidatePurchaseUseCase,
    private val scope: CoroutineScope
)
