/*
 * Turns inbox requests into calls on the messaging REST interface and passes each returned
 * conversation list through fetchAds, which adds the item (ad) data before results go back to the
 * caller. Paging is driven by page hashes read from the local database: the newest stored
 * conversation's hash for newer pages and the user's oldestPageHash for older ones, with the first
 * page fetched when no conversation is stored yet. The checks send stored server ids, at most 50
 * per call, and return the ids the server reports as deleted.
 */
package com.fenlelia.messaging.core.inbox.data.datasource

import com.fenlelia.messaging.core.common.data.database.dao.user.GetUserDAO
import com.fenlelia.messaging.core.common.data.exceptions.ConversationDoesNotExistException
import com.fenlelia.messaging.core.common.data.repositories.source.FetchAds
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.DeleteConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.CreateConversationApiMapper
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationRequestMapper
import kotlinx.coroutines.flow.firstOrNull

/**
 * The conversation list on the messaging API, each conversation completed with its item (ad)
 * from the host app: the first page, the pages newer than the newest stored conversation and
 * older than the user's oldest page, new conversations and deletions.
 */
class InboxApiClient(
    private val userDAO: GetUserDAO,
    private val partnerDAO: GetPartnerDAO,
    private val inboxApiRest: InboxApiRest,
    private val conversationsListDAO: GetConversationListDAO,
    private val inboxParametersMapper: InboxParametersMapper,
    private val createConversationRequestMapper: CreateConversationRequestMapper,
    private val mapper: CreateConversationApiMapper,
    private val fetchAds: FetchAds,
) {
    /**
     * Creates the conversation on the server with its first message, then maps the created
     * conversation, with its ad attached, and the message and request into the DTO callers get.
     */
    suspend fun createConversation(
        userId: String,
        message: MessageModel,
        request: ConversationRequest,
        subject: String?,
    ): ConversationMessagesDTO {
        // Throws ConversationDoesNotExistException, carrying the request, message and subject,
        // when hasNoItemTypeItemIdAndPartnerId is true; no request is sent then.
        if (request.hasNoItemTypeItemIdAndPartnerId) {
            throw ConversationDoesNotExistException(request, message, subject)
        }
        // The partner is the first value the partner DAO's flow emits for this request, or null if
        // it completes without one.
        val dto = CreateConversationDTO(
            request.itemType!!,
            request.itemId!!,
            request.partnerId!!,
            message,
            partnerDAO.execute(request).firstOrNull(),
            userDAO.execute(),
            subject,
        )
        val result = inboxApiRest.createConversation(userId, createConversationRequestMapper.apply(dto))
        // fetchAds takes a list, so the single result is wrapped in one.
        return mapper.apply(fetchAds.execute(listOf(result)), Pair(message, request))
    }

    suspend fun deleteConversation(
        userId: String,
        conversationRequest: ConversationRequest,
        bulkRequestId: String?,
    ): DeleteConversationDTO {
        // A conversation the server never had is deleted only locally.
        val conversationId = conversationRequest.conversationId ?: return DeleteConversationDTO(true)
        // bulkRequestId is sent as a query parameter, which Retrofit leaves out when it is null.
        val response = inboxApiRest.deleteConversation(userId, conversationId, bulkRequestId)
        // Only HTTP 204 counts as deleted; a Response return does not throw on error statuses, so
        // those, like 200, give false.
        return DeleteConversationDTO(response.code() == 204)
    }

    /**
     * Without a page hash the mapper sends only reverse=false and inclusive=false, asking for the
     * first page.
     */
    suspend fun initialiseConversationList(userId: String): List<ConversationResult> =
        conversations(userId, inboxParametersMapper.apply(null, null, reverse = false, inclusive = false))

    suspend fun getNewConversationList(userId: String): List<ConversationResult> {
        val newest = conversationsListDAO.executeNewestConversation()
            ?: return initialiseConversationList(userId)
        // Asks for the pages after the newest stored conversation's hash, in reverse order and
        // including that conversation itself.
        return conversations(userId, inboxParametersMapper.apply(newest.pageHash, next = true, reverse = true, inclusive = true))
    }

    suspend fun getMoreConversationList(userId: String): List<ConversationResult> {
        // No stored user means no oldestPageHash to page from, so nothing is fetched.
        val user = userDAO.execute() ?: return emptyList()
        // If oldestPageHash is null the mapper drops both pageHash and next, so this asks for the
        // first page again.
        return conversations(userId, inboxParametersMapper.apply(user.oldestPageHash, next = false, reverse = false, inclusive = false))
    }

    suspend fun checkConversations(userId: String): List<String> {
        // Only stored conversations with a non-empty server id are checked; ones without a server
        // id are skipped.
        val conversationIds = conversationsListDAO.executeUnsortedConversationList()
            .mapNotNull { it.conversationServerId?.takeIf { id -> id.isNotEmpty() } }
        return checkConversations(userId, conversationIds)
    }

    /**
     * An empty id asks nothing of the server.
     */
    suspend fun checkConversation(userId: String, conversationId: String): List<String> =
        if (conversationId.isEmpty()) emptyList() else checkConversations(userId, listOf(conversationId))

    private suspend fun checkConversations(userId: String, conversationIds: List<String>): List<String> =
        if (conversationIds.isEmpty()) {
            emptyList()
        } else {
            // Only the first 50 ids in DAO order are sent; with 120 stored, ids 51 to 120 go
            // unchecked in this call. A missing deletedConversations field reads as no deletions.
            inboxApiRest.checkConversations(userId, conversationIds.take(MAX_NUMBER_OF_CONVERSATION_TO_SYNC))
                .deleteConversations.orEmpty()
        }

    /**
     * A response without a conversation list, or with null conversations, gives fetchAds an empty
     * list.
     */
    private suspend fun conversations(userId: String, parameters: Map<String, String>): List<ConversationResult> =
        fetchAds.execute(
            inboxApiRest.inboxConversationList(userId, parameters)
                .conversationApiResultList?.conversations.orEmpty()
        )

    private companion object {
        const val MAX_NUMBER_OF_CONVERSATION_TO_SYNC = 50
    }
}
