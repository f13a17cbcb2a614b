package com.fenlelia.messaging.core.notification.ui

import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty

/**
 * Notification resources to send notification
 *
 * @property notificationLargeIcon the notification large icon to display
 * @property notificationSmallIcon the mandatory small icon to display in the status bar
 * @property notificationInlineReplyHint the hint of reply field on notifications (on Android N and more)
 * @property notificationChannelName the name of the notification channel (on Android O and more)
 * @property notificationChannelId the id of the notification channel (on Android O and more)
 * @property notificationColor the color of the notification
 * @property notificationChannelColor the color of the notification channel
 * @property vibrationChannelEnable enables the vibration of the channel
 * @property lightsChannelEnable enables the lights of the channel
 * @property lightsColor sets the color of the lights for the channel
 * @property notificationChannelImportance importance of the channel
 * @property notificationChannelAudioAttributes the audio attributes of the channel
 * @property notificationChannelSound the notification sound of the channel
 * @property notificationDefaultTitle the notification default title
 * @property notificationFailedMessage the message when the send of a message fails
 * @property notificationIdErrorSuffix the suffix of the error notification id
 * @property notificationErrorContent the content of an error notification, displayed when the send of message fails
 * @property notificationPriority the priority of the notification
 */
data class MessagingNotificationResourceProvider(
    val notificationLargeIcon: Int = 0,
    val notificationSmallIcon: Int = 0,
    val notificationInlineReplyHint: Int = R.string.mc_default_notification_inline_reply_hint,
    val notificationChannelName: String? = null,
    val notificationChannelId: String? = null,
    val notificationColor: Int = R.color.mc_push_notification_color,
    val notificationChannelColor: Int = 0,
    val vibrationChannelEnable: Boolean = true,
    val lightsChannelEnable: Boolean = true,
    val lightsColor: Int = R.color.mc_push_notification_lights_color,
    val notificationChannelImportance: Int = NotificationManager.IMPORTANCE_DEFAULT,
    val notificationChannelSound: Uri? = null,
    val notificationDefaultTitle: Int = R.string.mc_default_notification_title,
    val notificationFailedMessage: Int = R.string.mc_notification_failed_message,
    val notificationIdErrorSuffix: Int = R.string.mc_notification_id_error_suffix,
    val notificationErrorContent: Int = R.string.mc_direct_reply_error,
    val notificationPriority: Int = NotificationCompat.PRIORITY_HIGH
) {

    companion object {
        /**
         * Equals the 0 defaults of notificationLargeIcon, notificationSmallIcon and
         * notificationChannelColor.
         */
        const val NOT_PROVIDED = 0
    }

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     * A copy() starts again with null.
     */
    var notificationChannelAudioAttributes: AudioAttributes? = null
        /**
         * Only code inside this class can assign it.
         */
        private set

    /**
     * Both the channel id and the channel name must pass isNotEmpty. If only one of them is set,
     * this counts as no channel.
     */
    fun hasChannel() = isNotEmpty(notificationChannelId) && isNotEmpty(notificationChannelName)

    /**
     * Gives a non-null String: the id when isNotEmpty accepts it, otherwise an empty string.
     */
    fun getNotNullNotificationChannelId() = if (isNotEmpty(notificationChannelId)) notificationChannelId!! else ""
}
