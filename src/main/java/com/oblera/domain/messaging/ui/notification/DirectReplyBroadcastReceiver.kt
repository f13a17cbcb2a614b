/*
 * Handles the inline reply typed into a messaging notification. When the broadcast carries the
 * reply action and a notification with non-empty message and conversation ids, it reads the typed
 * text from RemoteInput, marks the conversation's notifications as read and hands the reply to
 * directReply. Each send is tracked three ways: status 5 before sending, 6 on success and 7 on
 * failure. On success the returned notification is shown again; on failure an error notification
 * is shown. The two creator fields are set in onReceive before either callback is built, so the
 * callbacks depend on that order.
 */
package com.oblera.domain.messaging.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.SendMessageEvent
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.DirectReply
import com.oblera.domain.messaging.ui.actions.MarkNotificationAsRead
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.utils.isNotEmpty
import timber.log.Timber

class DirectReplyBroadcastReceiver : BroadcastReceiver() {

    /**
     * Assigned only in onReceive, and only after a non-empty reply is found. The success callback
     * reads it, so it must be set before sendMessage runs.
     */
    private lateinit var messagingNotificationCreator: MessagingNotificationCreator
    private lateinit var messagingNotificationErrorCreator: MessagingNotificationErrorCreator

    /**
     * Each lazy dependency is fetched from the object locator on first use, so it is resolved once
     * per receiver instance.
     */
    private val markNotificationAsRead: MarkNotificationAsRead by lazy { MessagingUI.objectLocator.provideMarkNotificationAsRead() }
    private val directReply: DirectReply by lazy { MessagingUI.objectLocator.provideDirectReply() }
    private val singleExecutor = SingleExecutor.createIOMainThread()
    private val observableExecutor = ObservableExecutor.createIOMainThread()
    private val trackerManager: TrackerManager by lazy { MessagingUI.objectLocator.provideTrackerManager() }

    override fun onReceive(context: Context, intent: Intent) {
        val notification = intent.getParcelableExtra<NotificationMessage>("com.oblera.domain.messaging.getUi.utils.key_notification")
        // The check uses contains rather than equality because newIntent appends actionId to the
        // action. For example, "…ReplyAction42" still matches.
        if (intent.action?.contains("com.oblera.domain.messaging.getUi.utils.ReplyAction") == true &&
                notification != null &&
                notification.messageId != null &&
                notification.messageId.isNotEmpty() &&
                notification.conversationId.isNotEmpty()) {

            // The RemoteInput result key is the bare action prefix, without the actionId suffix.
            val replyText = RemoteInput.getResultsFromIntent(intent)?.getString("com.oblera.domain.messaging.getUi.utils.ReplyAction")
            // If the reply text is missing or empty, nothing is marked as read, sent or tracked.
            if (replyText != null && replyText.isNotEmpty()) {
                with(MessagingUI.objectLocator) {
                    messagingNotificationCreator = provideNotificationCreator(context)
                    messagingNotificationErrorCreator = provideMessagingNotificationErrorCreator(context)
                }

                // Both calls only hand work to executors, so onReceive returns without waiting for
                // either result.
                markNotificationsAsRead(notification)
                sendMessage(notification, replyText, context)

            }
        }
    }

    private fun markNotificationsAsRead(notificationMessage: NotificationMessage) {
        notificationMessage.conversationId?.let {
            observableExecutor.execute(markNotificationAsRead.execute(it))
        }
    }

    /**
     * The callback receives the NotificationMessage emitted by the reply. It shows that message as
     * a notification and records tracking status 6.
     */
    private fun sendMessageOnNext(): (NotificationMessage) -> Unit = { notificationMessage ->
        Timber.tag("MESSAGING_TAG").d("sendMessageOnNext: %s", notificationMessage)
        messagingNotificationCreator.createAndShowNotification(notificationMessage)
        trackSendingMessage(notificationMessage, 6)
    }

    private fun sendMessage(notification: NotificationMessage, replyText: String, context: Context) {
        trackSendingMessage(notification, 5)
        // The localized failure text is passed to directReply. If context.resources is null, this
        // argument is null.
        val single = directReply.execute(replyText, null, notification.conversationId!!,
                notification, context.resources?.getString(R.string.mc_notification_failed_message))

        val onError = sendMessageOnErrorConsumer(notification)

        val onNext = sendMessageOnNext()

        singleExecutor.execute(SingleExecutor.Parameters(single, onError, onNext))
    }


    /**
     * Logs the error, shows an error notification built from the original notification, then
     * records tracking status 7.
     */
    private fun sendMessageOnErrorConsumer(notificationMessage: NotificationMessage): (Throwable) -> Unit = {
        Timber.tag("MESSAGING_TAG").e(it, "sendMessageOnErrorConsumer: ")
        messagingNotificationErrorCreator.createNotificationError(notificationMessage)
        trackSendingMessage(notificationMessage, 7)
    }

    // status: 5 before sending, 6 on success, 7 on failure
    private fun trackSendingMessage(message: NotificationMessage, status: Int) {
        // Apart from the status, only messageId, the message text and adSubject come from the
        // notification. All the other arguments are fixed.
        trackerManager.trackEvent(SendMessageEvent(
                message.messageId, null, null, null, null, 3, status,
                message.message, false, null, message.adSubject
        ))
    }


    companion object {
        /**
         * Builds the intent that onReceive expects, carrying the notification under the key that
         * onReceive reads.
         */
        fun newIntent(context: Context, notification: NotificationMessage, actionId: String): Intent =
                Intent(context, DirectReplyBroadcastReceiver::class.java).apply {
                    action = "com.oblera.domain.messaging.getUi.utils.ReplyAction$actionId"
                    putExtra("com.oblera.domain.messaging.getUi.utils.key_notification", notification)
                }
    }
}
