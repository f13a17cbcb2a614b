/*
 * Acts as a facade over the messaging repositories and DAOs, running operations that reach the
 * server inside authenticatedAgent's session wrappers so each request carries the current session
 * id. A ConversationRequest is resolved by the extractor into one of two branches: a server
 * conversation id, or an item type, item id and partner id triple for a conversation the server
 * may not know yet. Calls that only read or change local data pass straight to MessagesRepository
 * with no session. closeSession clears the messages repository, so local message state follows the
 * session lifetime.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO
import com.oblera.domain.messaging.repositories.repository.InboxRepository
import com.oblera.domain.messaging.repositories.repository.MessagesRepository
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor
import com.oblera.domain.messaging.repositories.source.OptionalExtractorCallback
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest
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
    private val conversationDAO: GetConversationDAO,
    private val inboxRepository: InboxRepository,
    private val messagesRepository: MessagesRepository,
    private val authenticatedAgent: AuthenticatedAgent,
    private val extractor: ConversationRequestExtractor,
    private val messageDAO: GetMessageDAO
) : CloseSession {

    /**
     * Both extractor callbacks return a present GetMessageRequest, one per identification style,
     * each stamped with the session id; flatMapIfPresent then fetches messages, and
     * Single.just(false) is the fallback result when the extractor yields nothing.
     */
    fun initialiseConversationMessages(request: ConversationRequest): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession { hlSession ->
            extractor.execute(request,
                OptionalExtractorCallback.create(
                    { conversationId ->
                        Optional.of<GetMessageRequest>(InitialiseWithConversationIdRequest(conversationId, hlSession.id))
                    },
                    { itemType, itemId, partnerId ->
                        Optional.of<GetMessageRequest>(
                            InitialiseWithConversationInfoRequest(itemType, itemId, partnerId, hlSession.id)
                        )
                    }
                )
            ).flatMapIfPresent(Single.just(false), messagesRepository::getMessages)
        }
    }

    fun getMessagesFromDatabase(request: ConversationRequest): Flowable<List<MessageModel>> {
        return messagesRepository.getMessagesFromDatabase(request)
    }

    /**
     * With a server conversation id the repository is called directly; otherwise the stored
     * conversation is loaded first to find its server id.
     */
    fun markMessageAsRead(request: ConversationRequest, messageId: String): Single<Optional<Boolean>> {
        return authenticatedAgent.executeSingleWithSession { sessionDTO ->
            extractor.execute(
                request,
                SingleOptionalExtractorCallback.create(
                    { serverConversationId ->
                        messagesRepository.markMessageAsRead(sessionDTO.id, serverConversationId, messageId)
                            .map { Optional.of(it) }
                    },
                    { _, _, _ ->
                        conversationDAO.executeSingle(request).flatMap {
                            // A locally stored conversation can still lack a server id; filtering
                            // on hasConversationId skips the mark-as-read call in that case
                            // instead of sending a request with no conversation.
                            it.filter(ConversationModel::hasConversationId)
                                .flatMapOptionalSingleIfPresent {
                                    // The non-null assertion relies on the hasConversationId
                                    // filter above.
                                    messagesRepository.markMessageAsRead(sessionDTO.id, it.conversationServerId!!, messageId)
                                        .map { it.optional() }
                                }
                        }
                    }
                )
            )
        }
    }

    /**
     * The conversation id is passed through as given, with no extractor lookup.
     */
    fun markConversationAsRead(conversationId: String): Observable<Boolean> {
        return authenticatedAgent.executeWithSession { hlSession ->
            messagesRepository.markConversationAsRead(hlSession.id, conversationId)
        }
    }

    /**
     * Branch order matters: a request that has a conversation id is sent as a reply even if it
     * also carries item and partner ids.
     */
    fun sendMessage(message: MessageModel, request: ConversationRequest, subject: String?): Single<Optional<MessageModel>> {
        return when {
            request.hasConversationId -> {
                // Reply
                authenticatedAgent.executeSingleWithSession { hlSession ->
                    messagesRepository.replyMessage(hlSession.id, message, request.conversationId!!)
                        .flatMap { messageModel ->
                            // After sending the new message, update the inbox list
                            inboxRepository.getNewConversationList(hlSession.id)
                                .flatMap { Single.just(messageModel) }
                        }
                }
            }

            // Without a conversation id, a new conversation is created from the item, partner and
            // optional subject.
            request.hasItemTypeItemIdAndPartnerId -> {
                // Start conversation
                authenticatedAgent.executeSingleWithSession { hlSession ->
                    inboxRepository.createConversation(hlSession.id, message, request, subject)
                }
            }
            else -> {
                // Invalid message
                Timber.tag("MESSAGING_TAG").e("Attempt to send a message $message with invalid conversationRequest: $request")
                // An unusable request is logged and answered with an empty Optional rather than an
                // error, and no session is requested.
                emptySingleOptional()
            }
        }
    }

    /**
     * Each emitted DeleteConversationDTO is reduced to its success flag; bulkRequestId may be null
     * and is forwarded as is.
     */
    fun deleteConversation(conversationRequest: ConversationRequest, bulkRequestId: String?): Observable<Boolean> {
        return authenticatedAgent.executeWithSession { sessionDTO ->
            inboxRepository.deleteConversation(sessionDTO.id, conversationRequest, bulkRequestId).map(DeleteConversationDTO::isSuccess)
        }
    }

    /**
     * Only the messages repository is cleared here; inbox state is not touched.
     */
    override fun closeSession() {
        messagesRepository.clear()
    }

    /**
     * map { true } discards whatever the repository returns, so callers learn only that the fetch
     * finished; errors still propagate.
     */
    fun getNewMessages(conversationId: String, lastMessageId: String): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession { hlSession ->
            messagesRepository.getMessages(
                GetNewMessagesRequest(conversationId, lastMessageId, hlSession.id)
            )
        }.map { true }
    }

    /**
     * The local message decides whether an older page is fetched: it must be flagged loadPrevious
     * and have a server id, which becomes the anchor of GetPreviousMessageRequest. For example, a
     * message with loadPrevious false, or one missing a server id, completes with true at once and
     * no session is requested.
     */
    fun getPreviousMessages(conversationId: String, messageLocalId: Long): Single<Boolean> {
        return messageDAO.executeSingle(messageLocalId)
            .flatMap { optional ->
                optional.filter { it.loadPrevious && it.hasServerId() }
                    .getOrNull()
                    ?.let { message ->
                        authenticatedAgent.executeSingleWithSession { session ->
                            messagesRepository.getMessages(GetPreviousMessageRequest(session.id, conversationId, message.messageServerId!!))
                        }
                    } ?: Single.just(true)
            }
    }

    /**
     * Works by local id and needs no session.
     */
    fun deleteMessage(messageLocalId: Long): Single<Optional<Boolean>> {
        return messagesRepository.deleteMessage(messageLocalId)
    }

    /**
     * The status integer is forwarded unchanged; its meaning is defined by the repository.
     */
    fun updateAttachmentStatus(message: MessageModel,
                               attachment: Attachment,
                               status: Int): Single<Optional<Boolean>> {
        return messagesRepository.updateAttachmentStatus(message, attachment, status)
    }

    /**
     * Delegates to the repository with the whole request, without extractor resolution or session.
     */
    fun getIdleMessages(request: ConversationRequest): Single<Optional<List<MessageModel>>> {
        return messagesRepository.getIdleMessages(request)
    }

    /**
     * Returns a Flowable from the repository, so callers may receive more than one emission for
     * the same request.
     */
    fun updateAttachmentStatusWithErrorPermissionAsIdle(request: ConversationRequest): Flowable<Optional<Unit>> {
        return messagesRepository.updateAttachmentStatusWithErrorPermissionAsIdle(request)
    }
}
