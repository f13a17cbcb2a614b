/*
 * Stores the property id, passes it to the bound view for rendering, and sends both button actions
 * to the navigator. Each view call is null-safe, so calls made before binding do nothing.
 */
package com.zalsafen.lantevex.pta.products.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.pta.products.view.PtaAdConfirmationView
import com.zalsafen.lantevex.pta.products.view.navigator.PtaAdConfirmationNavigator

class PtaAdConfirmationPresenter(
        private val navigator: PtaAdConfirmationNavigator
) : BaseRxPresenter<PtaAdConfirmationView>() {

    private var propertyId: String = "0"

    fun onRender(propertyId: String) {
        this.propertyId = propertyId
        view?.renderView(propertyId)
    }

    fun onOpenHome() {
        navigator.goToHome(view)
    }

    /**
     * Only this path calls close after navigating; onOpenHome leaves the view open.
     */
    fun onOpenMyProperties() {
        navigator.goToMyProperties(view)
        view?.close()
    }
}
