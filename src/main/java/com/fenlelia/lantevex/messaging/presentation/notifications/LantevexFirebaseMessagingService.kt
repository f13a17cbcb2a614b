/*
 * Receives Firebase token and message callbacks for the app. A new token goes first to the token
 * manager callback and then to Stream's push delegate, and a registration failure is logged rather
 * than rethrown. Each message is offered to the Stream delegate first. If the delegate declines
 * it, the older client notification handler takes it and alert pushes are tracked. Accepted Stream
 * new-message pushes get a local notification that opens the conversation.
 */
package com.fenlelia.lantevex.messaging.presentation.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.navigation.inbox.InboxNavigation
import com.zalsafen.lantevex.notifications.R
import com.zalsafen.lantevex.notifications.token.TokenManagerCallback
import com.zalsafen.lantevex.notifications.tracking.LantevexNotificationTracker
import com.zalsafen.lantevex.tracking.LogMessageTracker
import io.getstream.android.push.firebase.FirebaseMessagingDelegate
import org.koin.android.ext.android.inject
import timber.log.Timber
import com.zalsafen.lantevex.baseui.R as BaseUiR

class LantevexFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin injects these lazily, so each dependency must be registered before the first callback
     * that touches it.
     */
    private val tokenManagerCallback: TokenManagerCallback by inject()
    private val inboxNavigation: InboxNavigation by inject()
    private val lantevexClientNotificationHandler: LantevexClientNotificationHandler by inject()
    private val lantevexNotificationTracker: LantevexNotificationTracker by inject()
    private val userCache: UserCache by inject()
    private val logMessageTracker: LogMessageTracker by inject()

    override fun onNewToken(token: String) {
        Timber.d("onNewToken")
        log("New device token generated")
        // Runs before the Stream registration, so the token manager gets the token even when that
        // registration throws.
        tokenManagerCallback.onTokenGenerated(token)
        try {
            FirebaseMessagingDelegate.registerFirebaseToken(token, "Firebase")
        } catch (exception: IllegalStateException) {
            Timber.e(exception, "NewNotificationSystem ChatClient was not initialized")
            log("Device token registration for Messaging Stream failed: ${exception.message}")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // If the remote message has stream data this method will return true
            val received = FirebaseMessagingDelegate.handleRemoteMessage(remoteMessage)
            if (!received) {
                // Handler for old notifications system
                lantevexClientNotificationHandler.handleNotificationReceived(remoteMessage)
                // Tracking and the last-notification timestamp update happen only on this declined
                // path, and only for alert pushes.
                if (shouldTrack(remoteMessage)) {
                    // Notify notification received for alert notifications
                    lantevexNotificationTracker.onNotificationReceived(
                        remoteMessage.data["notification_id"] ?: "",
                        remoteMessage.data["notificationContent"],
                        remoteMessage.data.filterKeys { !it.startsWith("&") }
                    )
                    userCache.updateLastNotificationTimestamp()
                }
                Timber.d("OldNotificationSystem Received message from: %s", remoteMessage.from)
                return
            }
            // A push the delegate accepted that is not a new-message event from stream.chat shows
            // nothing here.
            if (remoteMessage.data["sender"] == "stream.chat" && remoteMessage.data["type"] == "message.new") {
                showNotification(remoteMessage)
            }
        } catch (exception: IllegalStateException) {
            Timber.e(exception, "NewNotificationSystem ChatClient was not initialized")
            lantevexClientNotificationHandler.handleNotificationReceived(remoteMessage)
            Timber.d("OldNotificationSystem Received message from: %s", remoteMessage.from)
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        /**
         * The name displayed to the user
         */
        val channelName = "Stream Notifications"

        /**
         * The id of the notification channel
         */
        val notificationChannelId = "stream_notifications"

        /**
         * The unique notificationId
         */
        @Suppress("MagicNumber")
        val notificationId = 1461735806

        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            notificationChannelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )

        // Runs on every message, even one later dropped by the cid check; re-creating an existing
        // channel id does not change its importance.
        notificationManager.createNotificationChannel(channel)

        val cid = remoteMessage.data["cid"]
        val channelId = remoteMessage.data["channel_id"]
        // Without both cid and channel_id there is no conversation to open, so no notification is
        // posted.
        if (cid == null || channelId == null) return

        var title = remoteMessage.data["title"] ?: getString(R.string.new_message_title)
        // Leaves only the sender part as the title; for example, "New message from Support team"
        // becomes "Support team", while a title that contains the phrase without starting with it
        // stays unchanged.
        if (title.contains("New message from")) title = title.removePrefix("New message from ")
        // An empty or missing body falls back to the localized default description.
        var description = remoteMessage.data["body"]?.let { if (it.isNotEmpty()) it else null }
        if (description == null) description = getString(R.string.new_message_description)

        val intent = inboxNavigation.getOpenConversationIntent(this, cid, channelId)
        // The request code is the hash of cid, so each conversation gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        val pendingIntent = PendingIntent.getActivity(
            this, cid.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, notificationChannelId)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(BaseUiR.drawable.notification_icon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // With this fixed id, each new message replaces the Stream notification already shown
        // rather than stacking beside it.
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Push notifications tracking is only tracked for alerts
     */
    private fun shouldTrack(remoteMessage: RemoteMessage): Boolean {
        // This must stay in step with the "alerts" value that LantevexClientNotificationHandler
        // checks.
        return remoteMessage.data["push_type"] == "alerts"
    }

    /**
     * Prefixes the class name to every entry and always passes "PushNotification" as the second
     * argument.
     */
    private fun log(message: String) {
        logMessageTracker.trackDebugMessage("[LantevexFirebaseMessagingService]: $message", "PushNotification")
    }
}
