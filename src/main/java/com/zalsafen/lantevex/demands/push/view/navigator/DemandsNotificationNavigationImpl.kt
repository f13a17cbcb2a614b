/*
 * Routes a saved-search push to the alerts view by launching a coroutine in the view's lifecycle
 * scope and calling show inside it.
 */
package com.zalsafen.lantevex.demands.push.view.navigator

import android.content.Context

import androidx.lifecycle.lifecycleScope

import com.zalsafen.lantevex.demands.push.view.AlertsPushView
import com.zalsafen.lantevex.navigation.demands.DemandsNotificationNavigation
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData

import kotlinx.coroutines.launch

class DemandsNotificationNavigationImpl(
    private val alertsPushView: AlertsPushView
) : DemandsNotificationNavigation {
    override fun showFrom(context: Context, savedSearchesPushData: SavedSearchesPushData) {
        // The view reports the process lifecycle, so this scope is not cancelled when any screen
        // closes.
        alertsPushView.lifecycleScope.launch {
            alertsPushView.show(context, savedSearchesPushData)
        }
    }
}
