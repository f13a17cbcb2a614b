/*
 * Turns an incoming Firebase RemoteMessage into a PushData through the mapper, then hands
 * saved-search and deep-link payloads to the matching navigator method. The handler keeps no state
 * of its own, so each message is handled independently.
 */
package com.zalsafen.lantevex.notifications

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.navigation.demands.mapper.RemoteMessagePushDataMapper
import com.zalsafen.lantevex.navigation.demands.model.DeepLinkPushData
import com.zalsafen.lantevex.navigation.demands.model.PushData
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.navigation.notification.LantevexNotificationNavigator
import com.zalsafen.lantevex.tracking.LogMessageTracker
import timber.log.Timber

class LantevexNotificationHandler(
    private val lantevexNotificationNavigator: LantevexNotificationNavigator,
    private val gsonWrapper: GsonWrapper,
    private val logMessageTracker: LogMessageTracker,
    private val remoteMessagePushDataMapper: RemoteMessagePushDataMapper,
) {

    fun handleNotification(message: RemoteMessage) {
        Timber.i("Handling notification")

        // Only these two PushData kinds trigger navigation; for any other kind this call does
        // nothing after logging.
        when (val data = fromRemoteMessage(message)) {
            is SavedSearchesPushData -> onSavedSearchesReceived(data)
            is DeepLinkPushData -> onDeeplinkPushReceived(data)
        }
    }

    /**
     * The mapper receives the message, its data map, and the JSON and logging helpers, so all
     * parsing stays inside it.
     */
    private fun fromRemoteMessage(remoteMessage: RemoteMessage): PushData =
        remoteMessagePushDataMapper.fromPush(remoteMessage, remoteMessage.data, gsonWrapper, logMessageTracker)

    private fun onSavedSearchesReceived(data: SavedSearchesPushData) {
        lantevexNotificationNavigator.openSavedSearchesNotification(data)
    }

    private fun onDeeplinkPushReceived(data: DeepLinkPushData) {
        lantevexNotificationNavigator.openDeeplinkNotification(data)
    }
}
