/*
 * Sends a chat message and reports its progress to the tracker. A start event is tracked before
 * sending and a sent event on success. When sending gives up, the message is marked failed, a
 * notification is shown and a failed event is tracked. After a successful send the template list
 * is refreshed without letting its errors affect the result, and retry timing runs on the two
 * schedulers passed in.
 */
package com.oblera.domain.messaging.ui.workers

import android.content.Context

import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.ExtraTrackingData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.SendMessageEvent
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.notification.MessagingNotificationCreator
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.usecases.GetMessageTemplateList
import com.oblera.domain.messaging.usecases.IsFirstUserMessage
import com.oblera.domain.messaging.usecases.SendMessage
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Scheduler
import io.reactivex.Single

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

@Mockable
open class SendMessageRequest internal constructor(
    private val trackerManager: TrackerManager,
    private val sendMessage: SendMessage,
    private val updateMessageDAO: UpdateMessageDAO,
    private val getMessageTemplateList: GetMessageTemplateList,
    private val messagingNotificationCreator: () -> MessagingNotificationCreator,
    private val isFirstUserMessage: IsFirstUserMessage
) {
    /**
     * Builds every dependency from the locator; the notification creator is wrapped in a lambda,
     * so it is only requested with appContext when a message is marked failed.
     */
    constructor(appContext: Context) : this(
        trackerManager = MessagingUI.objectLocator.provideTrackerManager(),
        sendMessage = MessagingUI.objectLocator.provideSendMessage(),
        updateMessageDAO = MessagingUI.objectLocator.provideUpdateMessageDAO(),
        getMessageTemplateList = MessagingUI.objectLocator.provideGetMessageTemplateList(),
        messagingNotificationCreator = { MessagingUI.objectLocator.provideNotificationCreator(appContext) },
        isFirstUserMessage = MessagingUI.objectLocator.provideIsFirstUserMessage()
    )

    /**
     * The start event is tracked once per subscription, outside the retried part, so retries never
     * repeat it; the Single emits the send result as an optional whose value carries
     * messageServerId.
     */
    @Suppress("LongParameterList")
    fun execute(
        request: SendMessageRequestModel,
        conversationRequest: ConversationRequest,
        retryScheduler: Scheduler,
        delayScheduler: Scheduler,
        messagePreviewFailed: String?
    ) = isFirstUserMessage(conversationRequest, request.message.id).flatMap {
        val trackEvent = generateTrackEvent(
            request.message,
            conversationRequest,
            request.from,
            request.subject,
            request.extraTrackingData,
            it
        )
        trackerManager.trackEvent(trackEvent)
        sendMessage.executeAfterDatabase(
            request.message,
            conversationRequest,
            request.subject
        )
            .flatMap { sendMessagesResult ->
                getMessageTemplateList.execute(
                    request = conversationRequest,
                    clientId = null
                ).flatMap {
                    // The template result is dropped and its errors are replaced by the send
                    // result, so a template failure neither fails the send nor triggers a retry.
                    Single.just(sendMessagesResult)
                }.onErrorReturn { sendMessagesResult }
            }
            // retry only on UnknownHostException, every 5 seconds for up to 10 minutes
            .retryWhen { error ->
                error.map {
                    // Returning the error lets the handler emit, which resubscribes to the send
                    // chain after the delay.
                    if (it is UnknownHostException) {
                        it
                    } else {
                        // Any other error ends the handler with that error, so the send fails at
                        // once and doOnError marks the message failed.
                        throw it
                    }
                }.take(10L, TimeUnit.MINUTES, retryScheduler)
                    .delay(5L, TimeUnit.SECONDS, delayScheduler)
                    .doOnError {
                        markMessageAsFailed(
                            request,
                            conversationRequest,
                            messagePreviewFailed,
                            trackEvent
                        )
                    }
                    .doOnComplete {
                        // When the ten-minute window closes, take completes the handler, so
                        // retries stop and the message is marked failed just as on a non-network
                        // error; if every attempt fails instantly that is about 600 / 5 = 120
                        // attempts.
                        markMessageAsFailed(
                            request,
                            conversationRequest,
                            messagePreviewFailed,
                            trackEvent
                        )
                    }
            }
            .doAfterSuccess { optional ->
                trackerManager.trackEvent(
                    trackEvent.copy(
                        messageServerId = optional.orNull?.messageServerId,
                        // event type 6: message sent
                        type = 6
                    )
                )
            }
    }

    /**
     * Builds the start event, which execute then copies for the sent and failed events.
     */
    fun generateTrackEvent(
        message: MessageModel,
        request: ConversationRequest,
        from: Int,
        subject: String?,
        extraTrackingData: ExtraTrackingData?,
        isFirstUserMessage: Boolean
    ): SendMessageEvent {
        // messageServerId comes from the local message, so on success the sent event overwrites it
        // with the value from the send result.
        return SendMessageEvent(
            messageServerId = message.messageServerId,
            itemType = request.itemType,
            itemId = request.itemId,
            partnerId = request.partnerId,
            conversationId = request.conversationId,
            from = from,
            // event type 5: sending started
            type = 5,
            body = message.text,
            hasAttachment = message.hasAttachment(),
            isFirstByPartnerId = request.hasNoConversationId,
            subject = subject,
            extraTrackingData = extraTrackingData,
            clientId = message.clientId,
            isFirstUserMessage = isFirstUserMessage
        )
    }

    @Suppress("LongParameterList")
    private fun markMessageAsFailed(
        request: SendMessageRequestModel,
        conversationRequest: ConversationRequest,
        messagePreviewFailed: String?,
        trackEvent: SendMessageEvent
    ) {
        // Stores the failure on the message with the given preview, which may be null.
        updateMessageDAO.markFailed(
            messageModel = request.message,
            messagePreview = messagePreviewFailed
        )
        // The notifier is created only at this point, then shows a notification for the request's
        // conversation.
        messagingNotificationCreator.invoke()
            .createAndShowNotification(
                NotificationMessage(
                    conversationId = conversationRequest.conversationId,
                    showNotification = true
                )
            )
        trackerManager.trackEvent(
            // event type 7: sending failed
            trackEvent.copy(type = 7)
        )
    }
}
