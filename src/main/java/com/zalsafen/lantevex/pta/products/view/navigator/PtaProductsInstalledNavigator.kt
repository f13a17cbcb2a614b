/*
 * Navigates away from the products screen, either back to home or to an external payment page
 * opened with an ACTION_VIEW intent in whatever app handles the URL. Each method returns without
 * navigating when no context is available.
 */
package com.zalsafen.lantevex.pta.products.view.navigator

import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.home.view.ui.HomeActivity
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext

class PtaProductsInstalledNavigator : PtaProductsNavigator {

    override fun goToHome(view: NavigationAwareView?) {
        val context = view.safeGetContext() ?: return

        context.startActivity(HomeActivity.getIntent(context, true))
    }

    override fun goToWebToPay(view: NavigationAwareView?, propertyId: String) {
        val context = view.safeGetContext() ?: return

        // The propertyId is substituted for the single %1s placeholder in the query string.
        val webToPayUrl =
            "https://www.lantevex.es/TPV/Cart.aspx?ai=%1s&mode=1&ot=&ocs=2&cu=es-es".format(
                propertyId
            )

        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(webToPayUrl)
        context.startActivity(i)
    }
}
