/*
 * Routes navigation requests from the ad-insertion screen. Product selection opens directly, while
 * the PTA entry flow and rental index insertion go through PtaNavigator. Each method returns
 * without navigating when the view gives no context or activity.
 */
package com.zalsafen.lantevex.pta.insert.view.navigator

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetActivity
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.pta.products.view.ui.PtaProductsActivity
import com.zalsafen.lantevex.rental.view.ui.model.RentalIndexArgument

class AdInsertionInstalledNavigator(
    private val ptaNavigator: PtaNavigator
) : AdInsertionNavigator {

    override fun goToPtaProducts(view: NavigationAwareView?, adId: String, isNewAd: Boolean) {
        val context = view.safeGetContext() ?: return
        PtaProductsActivity.openActivity(context, adId, isNewAd)
    }

    /**
     * PtaNavigator runs its login and phone checks before deciding which screen this leads to.
     */
    override fun goToPta(view: NavigationAwareView?) {
        val context = view.safeGetContext() ?: return
        ptaNavigator.navigateToPta(context)
    }

    override fun goToInsertRentalIndex(view: NavigationAwareView?, argument: RentalIndexArgument?) {
        val activity = view.safeGetActivity() ?: return
        ptaNavigator.navigateToInsertRentalIndex(activity, argument)
    }
}
