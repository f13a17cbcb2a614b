/*
 * Forwards the screen's two actions to the navigator. Paying also emits Close after the payment
 * navigation has been started, while going home does not.
 */
package com.zalsafen.lantevex.pta.products.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigator

internal class PtaProductsViewModel
    (
    private val navigator: PtaProductsNavigator
) : BaseViewModel<Nothing, PtaProductSideEffect, Nothing>() {

    fun onPayProduct(propertyId: String) {
        navigator.goToWebToPay(propertyId)
        emitSideEffect(PtaProductSideEffect.Close)
    }

    fun onOpenHome() {
        navigator.goToHome()
    }
}
