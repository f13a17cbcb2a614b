/*
 * Presenter for a products screen: it hands the property id to its view for rendering and forwards
 * payment and home requests to the navigator.
 */
package com.zalsafen.lantevex.pta.products.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigator
import com.zalsafen.lantevex.pta.products.view.PtaProductsView

class PtaProductsPresenter(
    private val navigator: PtaProductsNavigator
) : BaseCoroutinesPresenter<PtaProductsView>() {

    fun onRender(propertyId: String) {
        view?.renderView(propertyId)
    }

    fun onPayProduct(propertyId: String) {
        navigator.goToWebToPay(propertyId)
        // The screen closes only after navigation to payment has been requested; with no attached
        // view, only the navigation runs.
        view?.close()
    }

    fun onOpenHome() {
        navigator.goToHome()
    }
}
