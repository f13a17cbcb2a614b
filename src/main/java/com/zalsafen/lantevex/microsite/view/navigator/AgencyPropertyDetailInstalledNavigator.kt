/*
 * Opens the property list screen from the given view.
 */
package com.zalsafen.lantevex.microsite.view.navigator

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.base.ui.view.safeStartActivity
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity

class AgencyPropertyDetailInstalledNavigator: AgencyPropertyDetailNavigator {
    override fun goToProperties(view: NavigationAwareView?) {
        view?.apply {
            // The intent needs a context, so when the view or its context is null no activity is
            // started.
            safeGetContext()?.let {
                safeStartActivity(PropertiesListActivity.createIntent(it))
            }
        }
    }
}
