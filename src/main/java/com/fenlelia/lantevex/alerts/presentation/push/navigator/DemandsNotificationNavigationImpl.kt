/*
 * Routes an incoming saved-search push either to AlertPushDispatcher or to AlertsPushView. The
 * AlertPushMigrationFeature flag chooses the path.
 */
package com.fenlelia.lantevex.alerts.presentation.push.navigator

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.alerts.presentation.push.AlertPushDispatcher
import com.fenlelia.lantevex.alerts.presentation.push.AlertsPushView
import com.zalsafen.lantevex.abtestingbase.feature.AlertPushMigrationFeature
import com.zalsafen.lantevex.navigation.demands.DemandsNotificationNavigation
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import kotlinx.coroutines.launch

class DemandsNotificationNavigationImpl(
    private val alertsPushView: AlertsPushView,
    private val pushDispatcher: AlertPushDispatcher,
    private val migrationFeature: AlertPushMigrationFeature
) : DemandsNotificationNavigation {

    override fun showFrom(
        context: Context,
        savedSearchesPushData: SavedSearchesPushData
    ) {
        // The flag is read on every push, so each call follows the current setting.
        if (migrationFeature.isEnabled()) {
            pushDispatcher.onPushReceived(context, savedSearchesPushData)
        } else {
            // The view path runs in the view's lifecycleScope coroutine. showFrom returns before
            // the push is shown, and the work is cancelled if that lifecycle is destroyed.
            alertsPushView.lifecycleScope.launch {
                alertsPushView.show(context, savedSearchesPushData)
            }
        }
    }
}
