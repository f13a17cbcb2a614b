/*
 * Implements the unavailable-demand navigation by launching screens through a NavigationAwareView.
 * Both routes do nothing when the view is null or cannot supply an activity. They then build the
 * intent from that activity and start it through the view.
 */
package com.zalsafen.lantevex.demands

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetActivity
import com.zalsafen.lantevex.base.ui.view.safeStartActivity
import com.zalsafen.lantevex.demands.view.DemandNotAvailableNavigator
import com.zalsafen.lantevex.home.view.ui.HomeActivity
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.property.ui.screen.SingleDetailActivity

class DemandNotAvailableInstalledNavigator : DemandNotAvailableNavigator {

    /**
     * The key is passed unchanged into the detail screen's intent, so it identifies which property
     * opens.
     */
    override fun openPropertyDetail(propertyKey: PropertyKeyViewModel, view: NavigationAwareView?) {
        view?.let { navigationAwareView ->
            navigationAwareView.safeGetActivity()?.let { activity ->
                navigationAwareView.safeStartActivity(SingleDetailActivity.createIntent(activity, propertyKey))
            }
        }
    }

    override fun openHome(view: NavigationAwareView?) {
        view?.let { navigationAwareView ->
            navigationAwareView.safeGetActivity()?.let { activity ->
                navigationAwareView.safeStartActivity(HomeActivity.getIntent(activity, true))
                // Finishing after starting home takes this screen off the back stack, so pressing
                // back from home does not return here.
                activity.finish()
            }
        }
    }
}
