/*
 * Presenter for the legacy products screen. It passes render requests to its attached view and
 * sends the pay and home actions to the navigator.
 */
package com.zalsafen.lantevex.pta.products.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigator
import com.zalsafen.lantevex.pta.products.view.PtaProductsView

class LegacyPtaProductsPresenter(
    private val navigator: PtaProductsNavigator
) : BaseCoroutinesPresenter<PtaProductsView>() {

    fun onRender(propertyId: String) {
        view?.renderView(propertyId)
    }

    /**
     * Navigates before closing. If no view is attached, the close is simply skipped.
     */
    fun onPayProduct(propertyId: String) {
        navigator.goToWebToPay(propertyId)
        view?.close()
    }

    fun onOpenHome() {
        navigator.goToHome()
    }
}
