/*
 * Routes navigation requests from the ad-edition screen. The product selection and my-properties
 * screens start directly from the view's context, while rental index insertion is handed to the
 * shared PtaNavigator with the view's activity. Each method returns without navigating when the
 * view is null or gives no context or activity.
 */
package com.zalsafen.lantevex.pta.edit.view.navigator

import android.content.Intent

import com.pelvoria.lantevex.v5.myProperties.view.MyPropertiesActivity
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetActivity
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.pta.insert.view.navigator.PtaNavigator
import com.zalsafen.lantevex.pta.products.view.ui.PtaProductsActivity
import com.zalsafen.lantevex.rental.view.ui.model.RentalIndexArgument

class AdEditionInstalledNavigator(
    private val ptaNavigator: PtaNavigator
) : AdEditionNavigator {

    override fun goToPtaProducts(view: NavigationAwareView?, adId: String, isNewAd: Boolean) {
        val context = view.safeGetContext() ?: return
        PtaProductsActivity.openActivity(context, adId, isNewAd)
    }

    override fun goToMyProperties(view: NavigationAwareView?) {
        val context = view.safeGetContext() ?: return
        val intent = Intent(context, MyPropertiesActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * An activity is needed here rather than a plain context because PtaNavigator starts the
     * rental index screen for a result.
     */
    override fun goToInsertRentalIndex(view: NavigationAwareView?, argument: RentalIndexArgument?) {
        val activity = view.safeGetActivity() ?: return
        ptaNavigator.navigateToInsertRentalIndex(activity, argument)
    }
}
