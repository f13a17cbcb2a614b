/*
 * Sends the user from this navigator either to the home screen or to an external payment page
 * built from a property id. Navigation goes through the injected launchers, using the stored
 * context.
 */
package com.zalsafen.lantevex.phoneValidation.view.navigation

import android.app.Activity
import android.content.Context
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigator

internal class PtaProductsNavigatorImpl(
    private val context: Context,
    private val homeLauncher: HomeLauncher,
    private val uriNavigation: UriNavigation
) : PtaProductsNavigator {
    override fun goToHome() {
        homeLauncher.startFrom(context = context, initializeSearch = false)
        (context as? Activity)?.finish()
    }

    override fun goToWebToPay(propertyId: String) {
        // The property id replaces the single placeholder.
        val url = String.format(WEB_TO_PAY_FORMAT, propertyId)
        uriNavigation.startFrom(context = context, url = url)
    }

}

private const val WEB_TO_PAY_FORMAT = "https://www.portal.example/TPV/Cart.aspx?ai=%1s&mode=1&ot=&ocs=2&cu=es-es"
