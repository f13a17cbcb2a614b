/*
 * Creates the messaging notification channel from values supplied by the resource provider.
 * execute skips the work when no channel id is configured or a channel with that id already
 * exists. Otherwise it calls createNotificationChannel, which builds the channel with lights,
 * vibration, an optional color and an optional sound and then registers it.
 */
package com.fenlelia.messaging.core.notification.ui.channel

import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider

/**
 * Manages the notification channels of the application.
 */
public open class MessagingNotificationChannelCreator(
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val context: Context
) : NotificationChannelCreator {

    override fun execute() {
        val notificationChannelId = resourceProvider.notificationChannelId

        // A null or empty channel id means no channel is created.
        if (notificationChannelId?.isNotEmpty() == true) {
            val notificationManager = NotificationManagerCompat.from(context)
            // An existing channel is left as it is, so its settings are not sent again.
            if (notificationManager.getNotificationChannel(resourceProvider.notificationChannelId) == null) {
                createNotificationChannel(notificationManager)
            }
        }
    }

    /**
     * Creates a new Notification Channel.
     *
     * @param notificationManager instance of [NotificationManagerCompat]
     */
    protected open fun createNotificationChannel(notificationManager: NotificationManagerCompat) {
        if (resourceProvider.hasChannel()) {
            val channel = NotificationChannel(
                resourceProvider.notificationChannelId,
                resourceProvider.notificationChannelName,
                resourceProvider.notificationChannelImportance
            )

            channel.enableLights(resourceProvider.lightsChannelEnable)
            channel.enableVibration(resourceProvider.vibrationChannelEnable)

            // A color of 0 keeps the channel's default light color.
            if (resourceProvider.notificationChannelColor != 0) {
                channel.lightColor = resourceProvider.notificationChannelColor
            }

            // The sound is set only when both the sound and its audio attributes are present,
            // since setSound takes them together.
            if (resourceProvider.notificationChannelSound != null &&
                resourceProvider.notificationChannelAudioAttributes != null
            ) {
                channel.setSound(
                    resourceProvider.notificationChannelSound,
                    resourceProvider.notificationChannelAudioAttributes
                )
            }

            notificationManager.createNotificationChannel(channel)
        }
    }
}
