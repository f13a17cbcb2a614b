/*
 * Contract for opening the screen for a saved-searches push, given an Android context and that
 * push's parsed data.
 */
package com.zalsafen.lantevex.navigation.demands

import android.content.Context
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData

interface DemandsNotificationNavigation {
    fun showFrom(context: Context, savedSearchesPushData: SavedSearchesPushData)
}
