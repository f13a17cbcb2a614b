/*
 * Routes notification open requests to the navigation that handles each push type, always passing
 * the Context captured at construction. Deeplink pushes go to the deeplink navigation and
 * saved-search pushes go to the demands navigation. The class holds no other state and returns
 * whatever those calls return.
 */
package com.zalsafen.lantevex.notifications.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.deeplink.DeeplinkNotificationNavigation
import com.zalsafen.lantevex.navigation.demands.DemandsNotificationNavigation
import com.zalsafen.lantevex.navigation.demands.model.DeepLinkPushData
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.navigation.notification.LantevexNotificationNavigator

class LantevexNotificationNavigatorImpl(
    private val context: Context,
    private val deeplinkNotificationNavigation: DeeplinkNotificationNavigation,
    private val demandsNotificationNavigation: DemandsNotificationNavigation
) : LantevexNotificationNavigator {

    override fun openDeeplinkNotification(deepLinkPushData: DeepLinkPushData) =
        deeplinkNotificationNavigation.showFrom(context, deepLinkPushData)

    override fun openSavedSearchesNotification(savedSearchesPushData: SavedSearchesPushData) =
        demandsNotificationNavigation.showFrom(context, savedSearchesPushData)
}
