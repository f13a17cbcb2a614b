/*
 * Sends a user's text message, with optional files, into a conversation. Each overload first asks
 * DoesConversationExist about the request and initialises the conversation's messages when it
 * returns null, then has GenerateMessage build a MessageModel. The full overload then passes that
 * model to executeAfterDatabase, which marks it as sending, uploads its files and sends it through
 * MessagingAgent. Errors become a failed Result, while CancellationException is rethrown.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.attachment.data.FileAgent
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

@Mockable
open class SendMessage(
    private val messagingAgent: MessagingAgent,
    private val fileAgent: FileAgent,
    private val generateMessage: GenerateMessage,
    private val updateMessageDAO: UpdateMessageDAO,
    private val doesConversationExist: DoesConversationExist,
) {

    open suspend fun execute(
        message: String,
        createConversationData: CreateConversationData,
    ) {
        // This request serves only the existence check; the GenerateMessage call below builds a
        // second one from the same data.
        val conversationRequest = createConversationData.toConversationRequest()
        
        if (doesConversationExist.execute(conversationRequest) == null) {
            messagingAgent.initialiseConversationMessages(
                conversationRequest,
            )
        }

        // This overload never calls executeAfterDatabase, so the message is generated but not
        // uploaded or sent here, and any exception reaches the caller.
        generateMessage.execute(
            messageText = message,
            messageReplyId = null,
            attachmentsFile = null,
            conversationRequest = createConversationData.toConversationRequest(),
            createConversationData = createConversationData,
        )
    }

    open suspend fun execute(
        message: String,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?,
        afterGenerateMessage: ((MessageModel?) -> SendMessageEvent)? = null,
        messagePreviewFailed: String?,
    ): Result<Pair<MessageModel?, SendMessageEvent?>> = try {
        if (doesConversationExist.execute(request) == null) {
            messagingAgent.initialiseConversationMessages(
                request = request,
            )
        }

        val messageModel = generateMessage.execute(
            messageText = message,
            messageReplyId = null,
            attachmentsFile = files,
            conversationRequest = request,
            createConversationData = createConversationData,
        )

        // The callback runs before the send, so it sees the generated model, which may be null.
        val messageEvent = afterGenerateMessage?.invoke(messageModel)

        val sentMessage = executeAfterDatabase(
            message = messageModel,
            request = request,
        )

        // A failed send does not fail the outer Result. For example, if sendMessage throws, the
        // model is marked failed with messagePreviewFailed and the call returns success(null to
        // messageEvent).
        if (sentMessage.isFailure && messageModel != null) {
            updateMessageDAO.markFailed(messageModel, messagePreviewFailed)
        }

        Result.success(sentMessage.getOrNull() to messageEvent)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine ends instead of the cancellation being
        // returned as a failure.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    open suspend fun execute(
        message: String,
        files: List<File>?,
        conversationId: String,
        messagePreviewFailed: String?,
    ): Result<MessageModel?> = execute(
        message = message,
        files = files,
        request = ConversationRequest(conversationId = conversationId),
        createConversationData = null,
        messagePreviewFailed = messagePreviewFailed,
    ).fold(
        onSuccess = { return Result.success(it.first) },
        onFailure = { return Result.failure(it) },
    )

    open suspend fun executeAfterDatabase(
        message: MessageModel?,
        request: ConversationRequest,
        subject: String? = null,
    ): Result<MessageModel?> = try {
        // Runs in NonCancellable so the message is still marked and sent even if the execution is cancelled
        Result.success(withContext(NonCancellable) {
            // A null message yields success(null) with no upload or send.
            message?.let { messageModel ->
                if (messageModel.isNonSending) {
                    // Only a model not already sending is switched, first in memory and then
                    // through the DAO.
                    messageModel.setStatusSending()
                    updateMessageDAO.markAsSending(messageModel)
                }

                // sendMessage receives the model returned by uploadFiles, not the original, and
                // its result becomes the success value.
                fileAgent.uploadFiles(messageModel).let {
                    messagingAgent.sendMessage(
                        message = it,
                        request = request,
                        subject = subject
                    )
                }
            }
        })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
