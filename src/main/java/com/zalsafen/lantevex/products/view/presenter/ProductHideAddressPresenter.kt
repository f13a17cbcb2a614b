/*
 * Drives an in-app purchase for its view, from starting the billing flow to consuming the
 * purchase. Building the presenter starts collecting the delegate's purchase-state stream in
 * scope. Each new purchase is validated through the use case, and each valid one is consumed
 * through the same delegate. Consumed SKUs are then reported to the view on the main dispatcher.
 */
package com.zalsafen.lantevex.products.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.products.view.ProductHideAddressView
import com.zalsafen.lantevex.productsbase.data.datasource.PurchaseInAppProductDelegate
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseState
import com.zalsafen.lantevex.productsbase.domain.model.ValidatePurchaseErrorDomainModel
import com.zalsafen.lantevex.productsbase.domain.usecase.ValidatePurchaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductHideAddressPresenter(
    private val purchaseInAppProductClient: PurchaseInAppProductDelegate,
    private val validatePurchaseUseCase: ValidatePurchaseUseCase
) : BaseCoroutinesPresenter<ProductHideAddressView>() {

    init {
        // Runs from init, so collection starts at construction, before launchPurchaseFlow can be
        // called.
        listenToInAppPurchaseStates()
    }

    private fun listenToInAppPurchaseStates() {
        scope.launch {
            // Only NewPurchase and PurchaseConsumed states cause work. Billing-in-progress and
            // pending states are ignored.
            purchaseInAppProductClient.getInAppPurchasesState().collect { event ->
                when (event) {
                    is InAppPurchaseState.BillingFlowInProcess -> Unit
                    is InAppPurchaseState.NewPurchase -> {
                        // validatePurchases launches its own coroutine, so this collector goes on
                        // receiving states without waiting for validation.
                        validatePurchases(event.purchases)
                    }
                    is InAppPurchaseState.PendingPurchases -> Unit
                    is InAppPurchaseState.PurchaseConsumed -> {
                        onPurchaseConsumed(event.consumedPurchases)
                    }
                }
            }
        }
    }

    private suspend fun onPurchaseConsumed(skus: List<String>) {
        // The view is touched only on the main dispatcher. If view is null, the consumed SKUs are
        // dropped.
        withContext(Dispatchers.Main) {
            skus.forEach { sku ->
                view?.showConsumedInAppProduct(sku)
            }
        }
    }

    fun launchPurchaseFlow() {
        launch {
            // A null lookup result skips the billing flow. Each product the lookup emits starts
            // one flow by its productId.
            purchaseInAppProductClient.getInAppProduct(SKU_HIDE_ADDRESS)
                ?.collect { product ->
                    purchaseInAppProductClient.launchBillingFlow(product.productId)
                }
        }
    }

    private fun validatePurchases(purchases: List<InAppPurchaseDomainModel>) {
        scope.launch {
            // Purchases are validated in list order within one coroutine. fold sends failures to
            // the error handler and consumes the original purchase of each validated one.
            purchases.forEach { newPurchase ->
                validatePurchaseUseCase.validatePurchase(newPurchase)
                    .fold(
                        ::handlePurchaseValidationError,
                        { validatedPurchase ->
                            purchaseInAppProductClient.consumeInAppPurchase(validatedPurchase.originalPurchase)
                        }
                    )
            }
        }
    }

    private fun handlePurchaseValidationError(error: ValidatePurchaseErrorDomainModel) {
    }

    fun publishPropertyWithCompleteAddress() {
    }
}
