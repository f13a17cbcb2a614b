/*
 * Drives the SMS products screen: onRender stores the property id and asks the view to show it,
 * and later clicks either reuse that stored id or go to the navigator. Every call to the screen is
 * null-checked, so it is skipped while no view is bound.
 */
package com.zalsafen.lantevex.pta.products.view.presenter

import com.zalsafen.lantevex.base.enums.DeviceType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.pta.products.view.PtaProductsSmsView
import com.zalsafen.lantevex.pta.products.view.navigator.PtaProductsSmsNavigator

class PtaProductsSmsPresenter(
    private val navigator: PtaProductsSmsNavigator
) : BaseRxPresenter<PtaProductsSmsView>() {

    /**
     * Stays "0" until onRender runs, so a highlight click before rendering would send "0".
     */
    private var propertyId = "0"

    fun onRender(propertyId: String, deviceType: Int) {
        this@PtaProductsSmsPresenter.propertyId = propertyId

        view?.renderView(propertyId)

        if (isTablet(deviceType)) {
            view?.hideHighLightProduct()
        }
    }

    /**
     * Any value other than the mobile one counts as a tablet, so an unknown device type also hides
     * the highlight product.
     */
    private fun isTablet(deviceType: Int): Boolean {
        return deviceType != DeviceType.MOBILE.value
    }

    fun btnSendSmshightLigtedClick() {
        view?.sendSmsHighLight(propertyId)
    }

    fun onOpenHome() {
        navigator.goToHome(view)
    }

    /**
     * Unlike onOpenHome, this path also closes the screen after navigating.
     */
    fun onOpenMyProperties() {
        navigator.goToMyProperties(view)
        view?.close()
    }
}
