/*
 * Opens the demands screen on its latest-searches tab by starting the activity intent built for
 * that fragment type from the held context.
 */
package com.zalsafen.lantevex.suggest.view.navigator

import android.content.Context
import com.zalsafen.lantevex.demands.view.ui.DemandsActivity

class LatestSearchesInstalledNavigator(private val context: Context) : LatestSearchesNavigator {
    override fun goToDemandsLatestSearches() {
        context.startActivity(DemandsActivity.buildIntent(context, DemandsActivity.DemandsFragmentType.LatestSearches))
    }
}
