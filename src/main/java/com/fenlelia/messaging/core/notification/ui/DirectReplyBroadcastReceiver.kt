/*
 * Handles a reply typed into a messaging notification. The notification travels inside the intent
 * as a parcelable extra, and the reply text comes from the remote-input results. The conversation
 * is then marked read and the reply is sent, both on a background coroutine scope. Every
 * dependency is resolved lazily from MessagingUI.objectLocator on first use. A successful send
 * re-shows the returned notification and a failed one shows an error notification, with one
 * tracker event sent before sending and another after the outcome.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.annotation.VisibleForTesting
import androidx.core.app.RemoteInput
import androidx.core.content.IntentCompat

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.notification.data.usecase.DirectReply
import com.fenlelia.messaging.core.notification.data.usecase.MarkNotificationAsRead
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class DirectReplyBroadcastReceiver : BroadcastReceiver() {

    companion object {
        fun newIntent(context: Context, notification: NotificationMessage, actionId: String): Intent {
            return Intent(context, DirectReplyBroadcastReceiver::class.java).apply {
                // Appending actionId gives each reply intent its own action, so intents for
                // different actionIds differ under Intent.filterEquals. For that reason onReceive
                // matches with contains rather than equality.
                action = REPLY_ACTION + actionId
                putExtra(KEY_NOTIFICATION, notification)
            }
        }

        private const val REPLY_ACTION = "com.fenlelia.messaging.getUi.utils.ReplyAction"
        private const val KEY_NOTIFICATION = "com.fenlelia.messaging.getUi.utils.key_notification"
    }

    @VisibleForTesting
    internal val markNotificationAsRead: MarkNotificationAsRead by lazy {
        MessagingUI.objectLocator.provideMarkNotificationAsRead()
    }

    @VisibleForTesting
    internal val directReply: DirectReply by lazy {
        MessagingUI.objectLocator.provideDirectReply()
    }

    /**
     * Created once per receiver instance from the injected IO context. Jobs launched here keep
     * running after onReceive returns.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(MessagingUI.objectLocator.provideIoContext())
    }
    private val trackerManager: TrackerManager by lazy {
        MessagingUI.objectLocator.provideTrackerManager()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val notification = IntentCompat.getParcelableExtra(intent, KEY_NOTIFICATION, NotificationMessage::class.java)
        val action = intent.action
        // Every guard must hold: the action carries the reply prefix, the notification extra is
        // present, and both messageId and conversationId are non-empty. Otherwise the broadcast is
        // ignored without any side effect.
        if (action != null && action.contains(REPLY_ACTION) && notification != null &&
            notification.messageId?.isNotEmpty() == true &&
            notification.conversationId.isNotEmpty()
        ) {
            val resultBundle = RemoteInput.getResultsFromIntent(intent)
            // The reply is read using REPLY_ACTION as the result key, so the RemoteInput attached
            // to the notification action must use that same key for any text to arrive here.
            val replyMessage = resultBundle?.getString(REPLY_ACTION)
            // A missing or empty reply does nothing at all, not even marking the conversation
            // read.
            if (replyMessage != null && replyMessage.isNotEmpty()) {
                // Both calls launch separate coroutines and return at once, so marking read and
                // sending are not ordered relative to each other.
                markNotificationsAsRead(notification)
                sendMessage(notification, replyMessage, context)
            }
        }
    }

    private fun markNotificationsAsRead(notificationMessage: NotificationMessage): Job {
        return scope.launch {
            if (notificationMessage.conversationId != null) {
                markNotificationAsRead.execute(notificationMessage.conversationId)
            }
        }
    }

    private fun sendMessage(
        notification: NotificationMessage,
        message: String,
        context: Context,
    ) {
        // Tracked synchronously before the coroutine starts, so this event is recorded even when
        // the send later fails.
        trackSendingMessage(
            notification = notification,
            eventStatus = 5,
        )

        scope.launch {
            // The localized failure text is handed to directReply along with the message. It is
            // null when resources is null.
            val errorMessage =
                context.resources?.getString(com.fenlelia.messaging.core.R.string.mc_notification_failed_message)
            val result = directReply.execute(
                message,
                null,
                notification.conversationId!!,
                notification,
                errorMessage,
            )
            // On success the NotificationMessage carried by the Result is shown and tracked in
            // place of the original. On failure the original notification goes to the error path.
            result
                .onSuccess {
                    sendMessageOnSuccess(it, context)
                }
                .onFailure { throwable ->
                    sendMessageOnError(notification, throwable, context)
                }
        }
    }

    @VisibleForTesting
    internal fun sendMessageOnSuccess(
        notificationMessage: NotificationMessage,
        context: Context,
    ) {
        Timber.tag("MESSAGING_TAG").d("sendMessageOnNext: %s", notificationMessage)
        // The creator may be null, in which case nothing is shown but the success event is still
        // tracked.
        MessagingUI.objectLocator
            .provideNotificationCreator(context)
            ?.createAndShowNotification(notificationMessage)

        trackSendingMessage(
            notification = notificationMessage,
            eventStatus = 6,
        )
    }

    @VisibleForTesting
    internal fun sendMessageOnError(
        notificationMessage: NotificationMessage,
        throwable: Throwable,
        context: Context,
    ) {
        Timber.tag("MESSAGING_TAG").e(throwable, "sendMessageOnErrorConsumer: ")

        // With a null error creator no error notification appears, yet the failure event is still
        // tracked.
        MessagingUI.objectLocator
            .provideMessagingNotificationErrorCreator(context)
            ?.createNotificationError(
                notificationMessage = notificationMessage,
            )

        trackSendingMessage(
            notification = notificationMessage,
            eventStatus = 7,
        )
    }

    private fun trackSendingMessage(
        notification: NotificationMessage,
        eventStatus: Int,
    ) {
        // Every event reports from = 3 and hasAttachments = false. Only status differs between the
        // sending, success and failure calls.
        trackerManager.trackEvent(
            SendMessageEvent(
                messageId = notification.messageId,
                from = 3,
                status = eventStatus,
                messageContent = notification.message,
                hasAttachments = false,
                subject = notification.adSubject,
            ),
        )
    }
}
