/*
 * Registers the app's four notification channels with the system NotificationManager. The channel
 * settings live in the companion object as ChannelConfig values. createAllChannels builds each one
 * into a platform channel using the given context and registers them one by one. The demands and
 * chat configs are public, while marketing and default are visible only inside this class.
 */
package com.zalsafen.lantevex.notifications.channels

import android.app.NotificationManager
import android.content.Context
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.notifications.R

@OpenClassOnDebug
internal class NotificationChannels {

    fun createAllChannels(context: Context) {
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)

        // List order only sets registration order; re-registering an existing id does not create a
        // duplicate channel.
        listOf(
            demandsChannel,
            chatChannel,
            marketingChannel,
            defaultChannel,
        )
            .map { config -> config.buildChannel(context) }
            .forEach { channel ->
                notificationManager.createNotificationChannel(channel)
            }
    }

    companion object {
        val demandsChannel = ChannelConfig(
            id = "demands_channel",
            nameRes = R.string.notif_channel_demands_name,
            descriptionRes = R.string.notif_channel_demands_description,
        )
        /**
         * Chat is the only channel set to high importance; marketing is low, and demands and
         * default keep the constructor's default.
         */
        val chatChannel = ChannelConfig(
            id = "chat_channel",
            nameRes = R.string.notif_channel_chat_name,
            descriptionRes = R.string.notif_channel_chat_description,
            importance = NotificationManager.IMPORTANCE_HIGH,
        )
        private val marketingChannel = ChannelConfig(
            id = "marketing_channel",
            nameRes = R.string.notif_channel_marketing_name,
            descriptionRes = R.string.notif_channel_marketing_description,
            importance = NotificationManager.IMPORTANCE_LOW,
        )

        private val defaultChannel = ChannelConfig(
            id = "default_channel",
            nameRes = R.string.notif_channel_default_name,
            descriptionRes = R.string.notif_channel_default_description,
        )
    }
}
