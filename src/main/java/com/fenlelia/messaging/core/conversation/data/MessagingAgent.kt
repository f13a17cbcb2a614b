/*
 * Routes conversation operations to the messages and inbox repositories, adding the current user
 * id from getUserIdUseCase where the repository call takes one. Each request-based method checks
 * for a conversation id first, then for item type, item id and partner id together, and calls
 * error with "Empty ConversationRequest" when neither holds. Local lookups go through the two
 * DAOs. Loading, marking as read, replying and deleting go to MessagesRepository. Creating a
 * conversation and refreshing the conversation list go to InboxRepository.
 */
package com.fenlelia.messaging.core.conversation.data

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetNewMessagesRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetPreviousMessageRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.InitialiseWithConversationIdRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.InitialiseWithConversationInfoRequest
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessagesRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import kotlinx.coroutines.flow.firstOrNull

@Mockable
class MessagingAgent(
    private val getConversationDao: GetConversationDAO,
    private val inboxRepository: InboxRepository,
    private val messagesRepository: MessagesRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getMessageDAO: GetMessageDAO
) : CloseSession {

    /**
     * The user id is fetched once, before the request type is chosen. The Boolean comes straight
     * from getMessages.
     */
    suspend fun initialiseConversationMessages(request: ConversationRequest): Boolean =
        getUserIdUseCase().let { userId ->
            messagesRepository.getMessages(
                request.let {
                    // The conversation id wins, so a request that has both an id and item details
                    // is initialised by id alone.
                    when {
                        it.hasConversationId -> {
                            InitialiseWithConversationIdRequest(
                                conversationId = it.conversationId!!,
                                userId = userId
                            )
                        }
                        it.hasItemTypeItemIdAndPartnerId -> {
                            // The !! assertions throw a NullPointerException if any of the three
                            // fields is null even though the flag check passed.
                            InitialiseWithConversationInfoRequest(
                                itemType = it.itemType!!,
                                itemId = it.itemId!!,
                                partnerId = it.partnerId!!,
                                userId = userId
                            )
                        }
                        else -> error("Empty ConversationRequest")
                    }
                }
            )
        }

    /**
     * Returns false, without calling the server, when an item-based request has no conversation
     * server id stored locally.
     */
    suspend fun markMessageAsRead(
        request: ConversationRequest,
        messageId: String
    ): Boolean = when {
        request.hasConversationId -> messagesRepository.markMessageAsRead(
            getUserIdUseCase(),
            request.conversationId!!,
            messageId
        )
        request.hasItemTypeItemIdAndPartnerId -> {
            // These bare !! expressions only check that the fields are non-null and throw
            // otherwise. Their values are discarded.
            request.itemType!!
            request.itemId!!
            request.partnerId!!
            // Only the first value from the DAO flow is read. An empty flow, a null value, or a
            // conversation whose hasConversationId is false all fall through to false.
            getConversationDao.execute(request)
                .firstOrNull()
                ?.takeIf { it.hasConversationId() }
                ?.conversationServerId
                ?.let {
                    messagesRepository.markMessageAsRead(
                        getUserIdUseCase(),
                        it,
                        messageId
                    )
                }
                ?: false
        }
        else -> error("Empty ConversationRequest")
    }

    suspend fun sendMessage(
        message: MessageModel,
        request: ConversationRequest,
        subject: String?,
    ): MessageModel = getUserIdUseCase().let { userId ->
        when {
            request.hasConversationId -> {
                messagesRepository.replyMessage(
                    userId = userId,
                    message = message,
                    conversationId = request.conversationId!!
                ).also {
                    // Runs after the reply has returned. Its result is ignored, and the reply's
                    // MessageModel is the return value.
                    inboxRepository.getNewConversationList(userId)
                }
            }
            request.hasItemTypeItemIdAndPartnerId -> {
                request.itemType!!
                request.itemId!!
                request.partnerId!!
                // Without a conversation id, sending creates the conversation. This is the only
                // path that uses the subject.
                // A created conversation without messages in the answer keeps the message sent.
                inboxRepository.createConversation(
                    userId = userId,
                    message = message,
                    request = request,
                    subject = subject
                ) ?: message
            }
            else -> error("Empty ConversationRequest")
        }
    }

    /**
     * This call does not suspend and does not use the user id. The whole request is passed
     * through.
     */
    fun getMessagesFromDatabase(request: ConversationRequest) = messagesRepository
        .getMessagesFromDatabase(request)

    /**
     * Takes a raw conversation id, so there is no request branching and no empty-request error
     * here.
     */
    suspend fun markConversationAsRead(conversationId: String) = messagesRepository.markConversationAsRead(
        getUserIdUseCase(),
        conversationId
    )

    /**
     * The user id is fetched while the request object is built, after both parameters are fixed.
     */
    suspend fun getNewMessages(
        conversationId: String,
        lastMessageId: String
    ) = messagesRepository.getMessages(
        GetNewMessagesRequest(conversationId, lastMessageId, getUserIdUseCase())
    )

    /**
     * Returns true without a network call when nothing should be loaded. For example, if the local
     * message is missing, has loadPrevious false, or lacks a server id, the result is true.
     * Otherwise the result comes from getMessages.
     */
    suspend fun getPreviousMessages(
        conversationId: String,
        localMessageId: Long
    ): Boolean = getMessageDAO.execute(localMessageId)
        ?.takeIf { it.loadPrevious && it.hasServerId }
        ?.let {
            // The stored server id of the local message, not localMessageId, is what identifies
            // the position for the repository.
            messagesRepository.getMessages(
                GetPreviousMessageRequest(
                    getUserIdUseCase(), conversationId, it.messageServerId!!
                )
            )
        } ?: true

    suspend fun deleteMessage(messageId: Long): Boolean =
        messagesRepository.deleteMessage(messageId)

    suspend fun updateAttachmentStatus(
        message: MessageModel,
        attachment: Attachment,
        attachmentStatus: Int
    ) = messagesRepository.updateAttachmentStatus(message, attachment, attachmentStatus)

    /**
     * Passes the whole request through, so no user id is fetched and empty requests are not
     * rejected here.
     */
    suspend fun getIdleMessages(
        request: ConversationRequest
    ): List<MessageModel> = messagesRepository.getIdleMessages(
        request
    )
}
