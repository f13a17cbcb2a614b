/*
 * Opens the properties list from the latest-searches screen through the given NavigationAwareView.
 */
package com.zalsafen.lantevex.demands.view.navigator

import android.content.Context

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeStartActivity
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.searches.view.navigator.DemandsLatestSearchesNavigator

class DemandsLatestSearchesInstalledNavigator : DemandsLatestSearchesNavigator {
    override fun goToProperties(navigationAwareView: NavigationAwareView?) {
        // Returns early when the view is null or has no navigation context. The elvis return also
        // smart-casts navigationAwareView to non-null for the call below.
        val context: Context = navigationAwareView?.navigationContext ?: return
        navigationAwareView.safeStartActivity(
                PropertiesListActivity.createIntent(context)
        )
    }
}
