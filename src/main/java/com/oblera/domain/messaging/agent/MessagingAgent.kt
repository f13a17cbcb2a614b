/*
 * Coordinates conversation and message operations by delegating to an inbox repository, a messages
 * repository and two local DAOs. Most calls run inside the authenticated agent's session wrapper
 * so the session id can be passed to the repositories, while database reads, deletion, attachment
 * status and idle-message lookups go straight to the messages repository. A ConversationRequest is
 * resolved either by a known conversation id or by item type, item id and partner id, and the
 * extractor callbacks choose which variant to build.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.repositories.repository.InboxRepository
import com.oblera.domain.messaging.repositories.repository.MessagesRepository
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor
import com.oblera.domain.messaging.repositories.source.OptionalExtractorCallback
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback
import com.oblera.domain.messaging.repositories.source.message.request.GetNewMessagesRequest
import com.oblera.domain.messaging.repositories.source.message.request.GetPreviousMessageRequest
import com.oblera.domain.messaging.repositories.source.message.request.InitialiseWithConversationIdRequest
import com.oblera.domain.messaging.repositories.source.message.request.InitialiseWithConversationInfoRequest
import com.oblera.domain.messaging.usecases.CloseSession
import com.oblera.domain.messaging.utils.Mockable
import com.oblera.domain.messaging.utils.emptySingleOptional
import com.oblera.domain.messaging.utils.optional

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber

@Mockable
class MessagingAgent(
        internal val conversationDAO: GetConversationDAO,
        private val inboxRepository: InboxRepository,
        internal val messagesRepository: MessagesRepository,
        private val authenticatedAgent: AuthenticatedAgent,
        private val extractor: ConversationRequestExtractor,
        private val messageDAO: GetMessageDAO
) : CloseSession {

    /**
     * Both extractor branches build a repository request carrying the session id. The first uses
     * the conversation id and the second uses item type, item id and partner id. If the extractor
     * yields an empty Optional, flatMapIfPresent falls back to Single.just(false) and the
     * repository is not called.
     */
    fun initialiseConversationMessages(request: ConversationRequest): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession { session ->
            extractor.execute(request, OptionalExtractorCallback.create(
                    {
                        Optional.of(InitialiseWithConversationIdRequest(it, session.id))
                    },
                    { itemType, itemId, partnerId ->
                        Optional.of(InitialiseWithConversationInfoRequest(
                                itemType, itemId, partnerId, session.id))
                    }
            )).flatMapIfPresent(Single.just(false)) {
                messagesRepository.getMessages(it)
            }
        }
    }

    fun getMessagesFromDatabase(request: ConversationRequest)
            : Flowable<List<MessageModel>> {
        return messagesRepository.getMessagesFromDatabase(request)
    }

    /**
     * The conversation-id branch marks the message directly. The item-info branch first loads the
     * stored conversation for this request and marks the message only if that record already has a
     * server conversation id.
     */
    fun markMessageAsRead(request: ConversationRequest, messageId: String): Single<Optional<Boolean>> {
        return authenticatedAgent.executeSingleWithSession { sessionDTO ->
            extractor.execute(request, SingleOptionalExtractorCallback.create(
                    {
                        messagesRepository.markMessageAsRead(
                                sessionDTO.id,
                                it,
                                messageId).map {
                            Optional.of(it)
                        }
                    },
                    { _, _, _ ->
                        conversationDAO.executeSingle(request).flatMap {
                            // The !! below depends on hasConversationId guaranteeing a non-null
                            // conversationServerId on the filtered model.
                            it.filter { it.hasConversationId() }
                                    .flatMapOptionalSingleIfPresent { model ->
                                        messagesRepository.markMessageAsRead(
                                                sessionDTO.id, model.conversationServerId!!, messageId).map { optional(it) }
                                    }
                        }
                    }))
        }
    }

    fun markConversationAsRead(conversationId: String): Observable<Boolean> {
        return authenticatedAgent.executeWithSession { hlSession ->
            messagesRepository.markConversationAsRead(hlSession.id, conversationId)
        }
    }

    /**
     * The branch order means that a request holding both a conversation id and item info is sent
     * as a reply, not as a new conversation. The subject is only used when a conversation is
     * created.
     */
    fun sendMessage(message: MessageModel, request: ConversationRequest, subject: String?):
            Single<Optional<MessageModel>> {
        return when {
            request.hasConversationId -> {
                authenticatedAgent.executeSingleWithSession { session ->
                    messagesRepository.replyMessage(session.id, message, request.conversationId!!).flatMap { messageModel ->
                        inboxRepository.getNewConversationList(session.id).flatMap {
                            Single.just(messageModel)
                        }
                    }
                }
            }
            request.hasItemTypeItemIdAndPartnerId -> {
                authenticatedAgent.executeSingleWithSession {
                    inboxRepository.createConversation(it.id, message, request, subject)
                }
            }

            else -> {
                // An invalid request does not throw. It is logged and answered with an empty
                // Optional, so callers must handle absence.
                Timber.tag("MESSAGING_TAG").e("Attempt to send a message $message with invalid conversationRequest: $request")
                emptySingleOptional()
            }
        }
    }

    /**
     * The repository result is reduced to its isSuccess flag. bulkRequestId may be null and is
     * passed through unchanged.
     */
    fun deleteConversation(conversationRequest: ConversationRequest, bulkRequestId: String?)
            : Observable<Boolean> {
        return authenticatedAgent.executeWithSession {
            inboxRepository.deleteConversation(it.id, conversationRequest, bulkRequestId).map { it.isSuccess }
        }
    }

    /**
     * Ending the session clears whatever the messages repository holds, so no message state
     * carries over to a later session.
     */
    override fun closeSession() {
        messagesRepository.clear()
    }

    /**
     * The repository's own result is discarded and replaced with true, so the Single only signals
     * completion or error.
     */
    fun getNewMessages(conversationId: String, lastMessageId: String): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession { session ->
            messagesRepository.getMessages(GetNewMessagesRequest(conversationId, lastMessageId, session.id))
        }.map { true }
    }

    /**
     * The local message is read before any session is opened. A missing or ineligible message
     * yields Single.just(true) without a network call, and otherwise the repository's result is
     * emitted.
     */
    fun getPreviousMessages(conversationId: String, localMessageId: Long): Single<Boolean> {
        return messageDAO.executeSingle(localMessageId)
                .flatMap { optional ->
                    // Older messages are only requested for a message flagged to load them that is known to the server
                    optional.filter { it.loadPrevious && it.hasServerId() }
                            .getOrNull()
                            ?.let {
                                authenticatedAgent.executeSingleWithSession { session ->
                                    messagesRepository.getMessages(
                                            GetPreviousMessageRequest(
                                                    session.id, conversationId, it.messageServerId!!))
                                }
                            } ?: Single.just(true)
                }
    }

    /**
     * Works on the local message id and runs without the session wrapper.
     */
    fun deleteMessage(messageId: Long): Single<Optional<Boolean>> {
        return messagesRepository.deleteMessage(messageId)
    }

    /**
     * Forwards the message, attachment and status unchanged. No session is opened here.
     */
    fun updateAttachmentStatus(message: MessageModel, attachment: Attachment, attachmentStatus:Int): Single<Optional<Boolean>> {
        return messagesRepository.updateAttachmentStatus(message , attachment ,attachmentStatus)
    }

    /**
     * Read directly from the messages repository by request, without a session.
     */
    fun getIdleMessages(request: ConversationRequest): Single<Optional<List<MessageModel>>> {
        return messagesRepository.getIdleMessages(request)
    }

}
