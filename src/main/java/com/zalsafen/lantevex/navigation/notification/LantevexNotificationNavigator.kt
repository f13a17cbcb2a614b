/*
 * Opens screens from push notifications: one entry takes saved-search push data and the other
 * takes deep-link push data.
 */
package com.zalsafen.lantevex.navigation.notification

import com.zalsafen.lantevex.navigation.demands.model.DeepLinkPushData
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData

interface LantevexNotificationNavigator {

    fun openSavedSearchesNotification(
        savedSearchesPushData: SavedSearchesPushData
    )

    fun openDeeplinkNotification(
        deepLinkPushData: DeepLinkPushData
    )

}
