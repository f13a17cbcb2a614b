/*
 * Opens the properties list screen from a navigation-aware view. It does nothing when the view or
 * its navigation context is null.
 */
package com.zalsafen.lantevex.home.view.navigator

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeStartActivity
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity

class HomeNavigator {

    fun goToProperties(view: NavigationAwareView?) {
        val context = view?.navigationContext ?: return
        view.safeStartActivity(PropertiesListActivity.createIntent(context))
    }
}
