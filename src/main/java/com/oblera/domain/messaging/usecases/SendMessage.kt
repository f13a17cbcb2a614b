/*
 * Sends a chat message as an RxJava Single chain. First it makes sure the conversation exists,
 * initialising its messages if needed. Then it generates the message and marks it as sending in
 * memory and in the DAO. Next it uploads the message's files, and finally it hands the message to
 * the messaging agent. An empty Optional at any step skips the later steps, and the result is an
 * empty Optional rather than an error. The public overloads all end in executeAfterDatabase, and
 * only the full execute marks the message failed on error.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.actions.DoesConversationExist
import com.oblera.domain.messaging.actions.GenerateMessage
import com.oblera.domain.messaging.agent.FileAgent
import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.events.SendMessageEvent
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.Single
import java.io.File

@Mockable
open class SendMessage internal constructor(
    private val messagingAgent: MessagingAgent,
    private val fileAgent: FileAgent,
    private val generateMessage: GenerateMessage,
    private val updateMessageDAO: UpdateMessageDAO,
    private val transformer: SchedulersTransformer,
    private val doesConversationExist: DoesConversationExist
) {
    /**
     * Convenience overload that wraps a message already in the database in an Optional.
     */
    open fun executeAfterDatabase(
        messageModel: MessageModel,
        request: ConversationRequest,
        subject: String? = null
    ): Single<Optional<MessageModel>> {
        return executeAfterDatabase(
            optional = Optional.of(messageModel),
            request = request,
            subject = subject
        )
    }

    /**
     * Used both for new messages and for resending stored ones.
     */
    open fun executeAfterDatabase(
        optional: Optional<MessageModel>,
        request: ConversationRequest,
        subject: String?
    ): Single<Optional<MessageModel>> {
        // Only a message whose isNonSending holds goes on. Any other message yields an empty
        // Optional, so a message already marked as sending is not sent twice.
        return optional
            .filter { it.isNonSending }
            .toSingle()
            .let { transformer.execute(it) }
            .map { optionalMessage ->
                optionalMessage.map { message ->
                    message.setStatusSending()
                    // The sending status is written to the DAO before any upload starts, so the
                    // stored row shows sending while files upload.
                    updateMessageDAO.markAsSending(message)
                    message
                }
            }
            .flatMap { optionalMessage ->
                optionalMessage.flatMapOptionalSingleIfPresent { message ->
                    fileAgent
                        .uploadFiles(message)
                        .flatMap { optionalMessageWithFiles ->
                            optionalMessageWithFiles.flatMapOptionalSingleIfPresent { newMessage ->
                                messagingAgent.sendMessage(newMessage, request, subject)
                            }
                        }
                }
            }
    }

    /**
     * The optional afterGenerateMessage callback builds the tracking event from the generated
     * message. It runs before sending starts, so the event exists even if sending later fails.
     */
    open fun execute(
        message: String,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?,
        afterGenerateMessage: ((Optional<MessageModel>) -> SendMessageEvent)? = null,
        messagePreviewFailed: String?
    ): Single<Pair<Optional<MessageModel>, SendMessageEvent?>> {
        // Depending on whether the conversation lookup returned a value, doIf uses either an
        // immediate true or the Single that initialises the conversation's messages. The boolean
        // itself is not used later.
        return doesConversationExist
            .execute(request)
            .flatMap { optionalConversation ->
                optionalConversation.doIf(
                    Single.just(true),
                    messagingAgent.initialiseConversationMessages(request)
                )
            }
            .flatMap {
                generateMessage.executeSingle(message, null, files, request, createConversationData)
                    .flatMap { optionalMessage ->
                        val event = afterGenerateMessage?.invoke(optionalMessage)
                        // The subject is always null on this path. If marking, uploading or
                        // sending fails, the generated message is marked failed with the preview
                        // text, and the error still reaches the subscriber.
                        executeAfterDatabase(
                            optional = optionalMessage,
                            request = request,
                            subject = null
                        )
                            .map {
                                // Pairs the send result with the event built from the generated
                                // message.
                                Pair(it, event)
                            }
                            .doOnError { markMessageAsFailed(optionalMessage.get(), messagePreviewFailed) }
                    }
            }
    }

    /**
     * Overload for an existing conversation id. It creates no conversation data, builds no event
     * and returns only the message Optional.
     */
    open fun execute(
        message: String,
        files: List<File>?,
        conversationId: String,
        messagePreviewFailed: String?
    ): Single<Optional<MessageModel>> {
        return execute(
            message = message,
            files = files,
            request = ConversationRequest(conversationId),
            createConversationData = null,
            afterGenerateMessage = null,
            messagePreviewFailed = messagePreviewFailed
        ).map { it.first }
    }

    /**
     * Stores the failed state together with the preview text given by the caller.
     */
    private fun markMessageAsFailed(messageModel: MessageModel, messagePreviewFailed: String?) {
        updateMessageDAO.markFailed(messageModel, messagePreviewFailed)
    }
}
