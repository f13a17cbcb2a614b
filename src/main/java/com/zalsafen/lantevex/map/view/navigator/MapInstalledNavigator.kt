/*
 * Starts the demands screen from the view's navigation context; when the view or its context is
 * null, nothing happens.
 */
package com.zalsafen.lantevex.map.view.navigator

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.demands.view.ui.DemandsActivity

class MapInstalledNavigator : MapNavigator {
    override fun goToMyDemands(view: NavigationAwareView?) {
        view?.navigationContext?.apply {
            startActivity(DemandsActivity.buildIntent(this))
        }
    }
}
