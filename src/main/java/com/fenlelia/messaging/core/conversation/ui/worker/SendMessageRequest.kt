/*
 * Sends one message for a conversation and records the outcome as SendMessageEvent records.
 * execute builds a base event with status 5 through generateTrackEvent, tracks it, then runs the
 * send inside retry and wraps the outcome in a Result. On success it tracks a copy with status 6
 * and the server id, plus a ConfirmShareMessageSentEvent when the message was sent with sharing
 * confirmation. On failure markMessageAsFailed marks the stored message failed, may show a
 * notification and tracks a copy with status 7.
 */
package com.fenlelia.messaging.core.conversation.ui.worker

import android.content.Context

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageSentEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.utils.retry
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.IsFirstUserMessage
import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * The notification creator is injected as a function, so it is only obtained when a failure needs
 * it, and it may return null.
 */
@Mockable
open class SendMessageRequest(
    private val trackerManager: TrackerManager,
    private val sendMessage: SendMessage,
    private val updateMessageDAO: UpdateMessageDAO,
    private val getMessageTemplateList: GetMessageTemplateList,
    private val messagingNotificationCreator: () -> MessagingNotificationCreator?,
    private val isFirstUserMessage: IsFirstUserMessage
) {

    /**
     * Resolves each dependency from MessagingUI.objectLocator, but wraps the notification creator
     * in a lambda that captures appContext.
     */
    constructor(
        appContext: Context
    ) : this(
        MessagingUI.objectLocator.provideTrackerManager(),
        MessagingUI.objectLocator.provideSendMessage(),
        MessagingUI.objectLocator.provideUpdateMessageDAO(),
        MessagingUI.objectLocator.provideGetMessageTemplateList(),
        {
            // Evaluated on each call to markMessageAsFailed, not at construction.
            MessagingUI.objectLocator.provideNotificationCreator(appContext)
        },
        MessagingUI.objectLocator.provideIsFirstUserMessage()
    )

    /**
     * Returns success with the sent message or failure with whatever retry threw.
     */
    open suspend fun execute(
        request: SendMessageRequestModel,
        conversationRequest: ConversationRequest,
        messagePreviewFailed: String?
    ): Result<MessageModel?> {
        // Worked out once, so the status 5, 6 and 7 events all carry the same flag.
        val isFirstUserMessage = isFirstUserMessage(conversationRequest, request.message.id)
        // This one event is reused for all tracking in this call. It is tracked with status 5
        // before sending, copied with 6 on success and with 7 on failure.
        val sendMessageEventError = generateTrackEvent(
            request.message,
            conversationRequest,
            request.from,
            request.subject,
            request.extraTrackingData,
            isFirstUserMessage
        )
        trackerManager.trackEvent(sendMessageEventError)
        // Cancellation is propagated, any other failure is turned into a failed Result
        val result = try {
            // retry gets a 5-second delay, a 10-minute timeout and a condition that is true only
            // for UnknownHostException. Each attempt unwraps the send Result with getOrThrow, so a
            // failed send throws. getMessageTemplateList runs in the same attempt, so an exception
            // from it is handled like a send error.
            Result.success(
                retry(
                    delayBetweenRetries = 5.seconds,
                    timeout = 10.minutes,
                    action = {
                        val sentMessage = sendMessage.executeAfterDatabase(
                            request.message,
                            conversationRequest,
                            request.subject
                        ).getOrThrow()
                        getMessageTemplateList.execute(conversationRequest, null)
                        sentMessage
                    },
                    retryCondition = { cause -> cause is UnknownHostException }
                )
            )
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
        // A success may hold a null message. In that case the status 6 event gets a null
        // messageId, and no confirmation event is tracked.
        if (result.isSuccess) {
            val sentMessage = result.getOrNull()
            trackerManager.trackEvent(
                sendMessageEventError.copy(
                    messageId = sentMessage?.messageServerId,
                    status = 6
                )
            )
            if (sentMessage?.sentWithSharingConfirmation == true) {
                trackerManager.trackEvent(
                    ConfirmShareMessageSentEvent(
                        messageId = sentMessage.messageServerId
                    )
                )
            }
        }

        // onFailure returns the same Result, so the caller still receives the failure after these
        // side effects.
        return result.onFailure {
            it.printStackTrace()
            markMessageAsFailed(request, conversationRequest, messagePreviewFailed, sendMessageEventError)
        }
    }

    /**
     * Builds the base event with status 5 from the local message and the conversation request.
     * isNewConversation copies hasNoConversationId.
     */
    fun generateTrackEvent(
        message: MessageModel,
        request: ConversationRequest,
        from: Int,
        subject: String?,
        extraTrackingData: ExtraTrackingData?,
        isFirstUserMessage: Boolean
    ): SendMessageEvent {
        return SendMessageEvent(
            messageId = message.messageServerId,
            itemType = request.itemType,
            itemId = request.itemId,
            partnerId = request.partnerId,
            conversationId = request.conversationId,
            from = from,
            status = 5,
            messageContent = message.text,
            hasAttachments = message.hasAttachment(),
            isNewConversation = request.hasNoConversationId,
            subject = subject,
            extraTrackingData = extraTrackingData,
            clientMessageId = message.clientId,
            isFirstUserMessage = isFirstUserMessage
        )
    }

    private suspend fun markMessageAsFailed(
        request: SendMessageRequestModel,
        conversationRequest: ConversationRequest,
        messagePreviewFailed: String?,
        sendMessageEventError: SendMessageEvent
    ) {
        // Stores the failed state first, with the optional preview text. If the creator is null,
        // no notification is shown, but the status 7 event is still tracked.
        updateMessageDAO.markFailed(request.message, messagePreviewFailed)
        val messagingNotificationCreator = messagingNotificationCreator()
        messagingNotificationCreator?.createAndShowNotification(
            NotificationMessage(
                conversationId = conversationRequest.conversationId,
                isFailedMessage = true
            )
        )
        // messageId comes from the local message, because no server message exists after a failed
        // send.
        trackerManager.trackEvent(sendMessageEventError.copy(status = 7))
    }
}
