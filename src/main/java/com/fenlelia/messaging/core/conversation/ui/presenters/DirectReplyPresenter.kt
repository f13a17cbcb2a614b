/*
 * Shows a conversation opened from a notification and lets the user reply to it. `initialize`
 * gathers messages from the saved bundle and the notification data source, marks the fetched ones
 * read, cancels the conversation's notification and gives the UI one list sorted by creation time.
 * While the presenter is registered in the handler pool, `notify` takes incoming messages for the
 * same conversation and `sendMessage` adds outgoing ones; both go into the injected set and the
 * UI. The `notification` property is the shared state: its conversation id scopes the fetch, the
 * cancel, the `notify` check and the send. It is replaced by the latest message sent or received.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.content.Context
import android.os.Bundle
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.data.usecase.CancelNotification
import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationDirection
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class DirectReplyPresenter(
    coroutineContext: CoroutineContext,
    private val sendMessage: SendMessage,
    private val notificationDataSource: NotificationDataSource,
    private val registerToNotificationHandlerPool: RegisterToNotificationHandlerPool,
    private val notificationMessages: MutableSet<NotificationMessage>,
    private val cancelNotification: CancelNotification,
    private val context: Context,
    private val markMessageAsRead: MarkMessageAsRead,
    private val trackerManager: TrackerManager,
    private val ui: Ui,
    var notification: NotificationMessage,
) : CoroutineScopePresenter(coroutineContext), NotificationHandler {

    interface Ui {
        fun showErrorSendingMessage()
        fun addNotification(notificationMessage: NotificationMessage)
        fun addNotification(notificationMessageCollection: List<NotificationMessage>)
        fun updateAdTitle(adTitle: String?)
        fun hideAttachmentOptions()
    }

    fun sendMessage(messageText: String, messagePreviewFailed: String?) {
        // With no conversation id nothing is tracked or sent, and the method returns without
        // telling the UI.
        val conversationId = notification.conversationId ?: return
        // The first tracking event (status 5) fires before the coroutine starts, so it is recorded
        // whether or not the send later succeeds.
        trackSendingMessage(
            messageText,
            5,
            notification.messageId,
            conversationId,
            notification.adSubject
        )
        // The send runs in the presenter's coroutine scope, and exactly one of onSuccess or
        // onFailure handles the returned value.
        launch {
            sendMessage
                .execute(
                    message = messageText,
                    files = null,
                    conversationId = conversationId,
                    messagePreviewFailed = messagePreviewFailed
                )
                .onSuccess { onMessageSent(conversationId, messageText, it) }
                .onFailure { sendMessageOnError(messageText) }
        }
    }

    private fun onMessageSent(
        conversationId: String,
        messageText: String,
        message: MessageModel?
    ) {
        // A success that returns no message or no server id stops here: no second event, no UI
        // update and no change to the current notification.
        val messageServerId = message?.messageServerId ?: return
        trackSendingMessage(
            messageText,
            6,
            messageServerId,
            conversationId,
            null
        )
        // The copy keeps the other fields of the current notification and takes the sent text,
        // the sent message's id and time and a new state.
        val notification = createNotificationMessage(messageText, messageServerId)
        addMessageAndUpdateUi(notification)
        // Later sends copy from this outgoing message and track its id in their first event.
        this@DirectReplyPresenter.notification = notification
    }

    private fun sendMessageOnError(messageText: String) {
        ui.showErrorSendingMessage()
        // The failure event uses the current notification's id, conversation and subject, because
        // the failed message has no id of its own.
        trackSendingMessage(
            messageText,
            7,
            notification.messageId,
            notification.conversationId,
            notification.adSubject
        )
    }

    private fun trackSendingMessage(
        messageText: String,
        state: Int,
        messageId: String?,
        conversationId: String?,
        subject: String?,
    ) {
        trackerManager.trackEvent(
            SendMessageEvent(
                messageId = messageId,
                status = state,
                conversationId = conversationId,
                messageContent = messageText,
                from = 2,
                subject = subject
            )
        )
    }

    /**
     * Setting the direction to OUT marks the copy as outgoing. The current time places it last
     * when `updateMessages` sorts by creation time.
     */
    private fun createNotificationMessage(messageText: String, messageId: String): NotificationMessage =
        notification.copy(
            message = messageText,
            messageId = messageId,
            direction = NotificationDirection.OUT,
            creationTime = System.currentTimeMillis()
        )

    /**
     * `updateMessages` runs last, so the single sorted list the UI receives holds both restored
     * and fetched messages.
     */
    override fun initialize(savedState: Bundle?) {
        updateAdTitle()
        ui.hideAttachmentOptions()
        registerToNotificationHandlerPool.register(this)
        loadFromSavedState(savedState)
        fetchFromDataSourceAndMarkMessagesAsRead()
        doCancelNotification()
        updateMessages()
    }

    override fun update() {
        trackViewPresented()
    }

    private fun loadFromSavedState(savedState: Bundle?) {
        // If the bundle is null or has no list under the key, nothing is added.
        savedState?.getParcelableArrayList<NotificationMessage>(DIRECT_REPLY_PRESENTER_LIST)?.also {
            notificationMessages.addAll(it)
        }
    }

    private fun fetchFromDataSourceAndMarkMessagesAsRead() {
        // A null result from the data source adds nothing and marks nothing read.
        notificationDataSource.get(notification.conversationId)?.forEach {
            notificationMessages.add(it)
            markMessageAsReadFromNotification(it)
        }
    }

    private fun doCancelNotification() {
        cancelNotification.execute(conversationId = notification.conversationId, context = context)
    }

    override fun terminate() {
        super.terminate()
        // Unregistering stops the pool from routing notifications to a presenter whose scope has
        // already been terminated.
        registerToNotificationHandlerPool.unregister(this)
    }

    private fun updateAdTitle() {
        ui.updateAdTitle(notification.adSubject)
    }

    private fun updateMessages() {
        // The list is sorted in ascending order: creation times 300, 100 and 200 are sent as 100,
        // 200, 300.
        ui.addNotification(ArrayList(notificationMessages.sortedBy { it.creationTime }))
    }

    /**
     * Returns true only when the conversation ids are equal, which tells the caller that this
     * presenter took the notification. Kotlin `==` treats two null ids as equal.
     */
    override fun notify(notification: MessagingNotification): Boolean {
        val isSameConversation = notification.conversationId == this.notification.conversationId
        if (isSameConversation) {
            // The incoming message is shown, marked read and made current, so the next reply
            // copies its fields.
            NotificationMessage(notification).apply {
                addMessageAndUpdateUi(this@apply)
                markMessageAsReadFromNotification(this@apply)
                this@DirectReplyPresenter.notification = this@apply
            }
        }

        return isSameConversation
    }

    private fun markMessageAsReadFromNotification(notificationMessage: NotificationMessage) {
        // A failure is only logged with the messaging tag; the UI is not told.
        launch {
            markMessageAsRead.execute(
                notificationMessage.conversationId,
                notificationMessage.messageId
            )
                .exceptionOrNull()
                ?.let { Timber.tag("MESSAGING_TAG").e(it) }
        }
    }

    private fun addMessageAndUpdateUi(notificationMessage: NotificationMessage) {
        notificationMessages.add(notificationMessage)
        ui.addNotification(notificationMessage)
    }

    override fun save(outState: Bundle) {
        with(notificationMessages) {
            // An empty set writes nothing, so a later restore finds no key and adds nothing.
            if (isNotEmpty()) {
                outState.putParcelableArrayList(
                    DIRECT_REPLY_PRESENTER_LIST,
                    ArrayList(this)
                )
            }
        }
    }

    private fun trackViewPresented() {
        trackerManager.trackEvent(
            ViewPresentedEvent(
                conversationId = notification.conversationId,
                from = 2,
                status = 6,
                subject = notification.adSubject
            )
        )
    }

    companion object {
        /**
         * This key links `save` to `loadFromSavedState`, so both must use the same value.
         */
        private const val DIRECT_REPLY_PRESENTER_LIST =
            "com.fenlelia.messaging.getUi.utils.direct_reply_presenter_list"
    }
}
