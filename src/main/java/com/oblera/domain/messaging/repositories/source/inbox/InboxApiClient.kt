/*
 * Implements the inbox data source over a REST API by combining locally stored user, partner and
 * conversation records with server calls, then passing list and message results through fetchAds.
 * Conversation lists are paged. New pages use the newest stored conversation's pageHash, older
 * pages use the stored user's oldestPageHash, and with no newest conversation it falls back to a
 * first-page load. Check calls send server conversation ids and return the deleteConversations ids
 * from the response, with at most 50 ids per request.
 */
package com.oblera.domain.messaging.repositories.source.inbox

import com.oblera.domain.messaging.database.dao.conversation.GetConversationListDAO
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO
import com.oblera.domain.messaging.database.dao.user.GetUserDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.exceptions.ConversationDoesNotExistException
import com.oblera.domain.messaging.model.CreateConversationRequestMapper
import com.oblera.domain.messaging.repositories.mapper.CreateConversationApiMapper
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO
import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.FetchAds

import io.reactivex.Observable

class InboxApiClient(
    private val userDAO: GetUserDAO,
    private val partnerDAO: GetPartnerDAO,
    private val inboxApiRest: InboxApiRest,
    private val conversationsListDAO: GetConversationListDAO,
    private val inboxParametersMapper: InboxParametersMapper,
    private val createConversationRequestMapper: CreateConversationRequestMapper,
    private val mapper: CreateConversationApiMapper,
    private val fetchAds: FetchAds
) : InboxDataSource {

    override fun createConversation(
        userId: String,
        message: MessageModel,
        request: ConversationRequest,
        subject: String?
    ): Observable<ConversationMessagesDTO> =
        if (request.hasNoItemTypeItemIdAndPartnerId) Observable.error(ConversationDoesNotExistException.createWrongRequest(request, message, subject))
        else
            userDAO.executeSingle().flatMap { user ->
                partnerDAO.executeSingle(request).map { partner ->
                    CreateConversationDTO(
                        request.itemType!!,
                        request.itemId!!,
                        request.partnerId!!,
                        message,
                        partner.getOrNull(),
                        user.getOrNull(),
                        subject
                    )
                }
            }.map(createConversationRequestMapper)
                .flatMapObservable {
                    // The mapped request is posted for the given userId, and each response is
                    // passed to fetchAds as a one-element list, or an empty list if it is null.
                    inboxApiRest.createConversation(userId, it)
                }.flatMap {
                    // Zipping with a single-item Observable means only the first result is paired
                    // with the original message and request for mapper, after which the stream
                    // completes.
                    fetchAds.executeMessages(listOfNotNull(it))
                }.zipWith(
                    Observable.just(Pair(message, request)),
                    mapper
                )

    /**
     * Without a conversationId nothing is sent and the deletion is reported as successful.
     * Otherwise it counts as successful only if the server answered HTTP 204.
     */
    override fun deleteConversation(userId: String, conversationRequest: ConversationRequest, bulkRequestId: String?): Observable<DeleteConversationDTO> =
        conversationRequest.conversationId.let {
            if (it == null) null
            else inboxApiRest.deleteConversation(userId, it, bulkRequestId)
                .map { response ->
                    DeleteConversationDTO(response.code() == 204)
                }
        } ?: Observable.just(DeleteConversationDTO(true))


    /**
     * Requests the first page with no page hashes and all three flags false.
     */
    override fun initialiseConversationList(userId: String): Observable<List<ConversationResult>> =

        inboxApiRest.inboxConversationList(userId, inboxParametersMapper.apply(null, null, false, false)).flatMap {
            fetchAds.execute(it)
        }

    /**
     * The newest stored conversation is paired with userId so the lambda can use both.
     */
    override fun getNewConversationList(userId: String): Observable<List<ConversationResult>> =
        conversationsListDAO.executeNewestConversation().map { it to userId }.toObservable().flatMap {
            // Inside run, pageHash refers to the newest conversation, and it is sent with all
            // three flags true. If no conversation is stored, the whole list is loaded from
            // scratch instead.
            it.first.getOrNull()?.run {
                inboxApiRest.inboxConversationList(
                    it.second,
                    inboxParametersMapper.apply(pageHash, true, true, true)
                ).flatMap { inboxResult ->
                    fetchAds.execute(inboxResult)
                }
            } ?: initialiseConversationList(userId)
        }

    /**
     * Uses the stored user's oldestPageHash to fetch older pages. With no stored user it emits an
     * empty list and makes no server call.
     */
    override fun getMoreConversationList(userId: String): Observable<List<ConversationResult>> =
        userDAO.executeSingle().map { it to userId }.toObservable().flatMap {
            it.first.getOrNull()?.run {
                inboxApiRest.inboxConversationList(
                    it.second,
                    inboxParametersMapper.apply(oldestPageHash, false, false, false)
                ).flatMap { inboxResult ->
                    fetchAds.execute(inboxResult)
                }
            } ?: Observable.just(emptyList<ConversationResult>())

        }


    /**
     * The local query runs when this method is called, not when the result is subscribed to.
     */
    override fun checkConversations(userId: String): Observable<List<String>> {

        // Server ids of locally stored conversations that have one
        val conversationList = conversationsListDAO.executeUnsortedConversationListAtomic().getOrNull()
            ?.asSequence()
            ?.filter { !it.conversationServerId.isNullOrEmpty() }
            ?.map { it.conversationServerId!! }
            ?.toList() ?: emptyList()

        return checkConversations(userId, conversationList)
    }

    /**
     * An empty list skips the network and emits an empty result. Otherwise only the first 50 ids
     * are sent, so any beyond that go unchecked in this call.
     */
    private fun checkConversations(userId: String, conversation: List<String>): Observable<List<String>> =
        if (conversation.isEmpty()) Observable.just(emptyList())
        else
            inboxApiRest.checkConversations(userId, conversation.take(MAX_NUMBER_OF_CONVERSATION_TO_SYNC))
                .map { it.deleteConversations }

    /**
     * An empty id is answered locally as having no deletions.
     */
    override fun checkConversation(userId: String, conversationId: String): Observable<List<String>> {
        return if (conversationId.isEmpty()) Observable.just(emptyList())
        else checkConversations(userId, listOf(conversationId))

    }

    companion object {
        private const val MAX_NUMBER_OF_CONVERSATION_TO_SYNC = 50
    }
}
