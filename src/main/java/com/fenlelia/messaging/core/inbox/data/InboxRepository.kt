/*
 * Sits between the inbox API client and the local database: every suspend method makes one API
 * call, writes its response into the database, and then returns a result, while the two Flow
 * getters only read from the database. The write always follows the network call, so if the call
 * throws, the database is left untouched. The Boolean results only say whether the server returned
 * any items, not whether anything changed locally.
 */
package com.fenlelia.messaging.core.inbox.data

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.DeleteConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.inbox.data.datasource.InboxApiClient
import kotlinx.coroutines.flow.Flow

class InboxRepository(
    private val inboxApiClient: InboxApiClient,
    private val databaseDataSource: DatabaseDataSource,
) {

    fun getConversationListFromDatabase(): Flow<List<ConversationModel>> {
        return databaseDataSource.getConversationListFromDatabase()
    }

    /**
     * Unlike the getter above, this stream pairs each conversation with its partner.
     */
    fun getConversationAndPartnerListFromDatabase(): Flow<List<ConversationAndPartnerModel>> {
        return databaseDataSource.getConversationListAndPartnerFromDatabase()
    }

    suspend fun deleteConversation(
        userId: String,
        conversationRequest: ConversationRequest,
        bulkRequestId: String?,
    ): DeleteConversationDTO {
        val response = inboxApiClient.deleteConversation(
            userId = userId,
            conversationRequest = conversationRequest,
            bulkRequestId = bulkRequestId,
        )
        // The database step runs whether or not the delete succeeded, because the success flag is
        // passed in along with the request. The API response is then returned to the caller
        // unchanged.
        databaseDataSource.populateRemovedConversation(conversationRequest, response.isSuccess)
        return response
    }

    suspend fun createConversation(
        userId: String,
        message: MessageModel,
        request: ConversationRequest,
        subject: String?,
    ): MessageModel? {
        val response: ConversationMessagesDTO = inboxApiClient.createConversation(userId, message, request, subject)
        databaseDataSource.populate(response)
        // Returns null when the response carries no messages. Otherwise it returns the first
        // message, so a response with two messages yields the first one.
        return response.messages.firstOrNull()
    }

    suspend fun initialiseConversationList(userId: String): Boolean {
        val response: List<ConversationResult> =
            inboxApiClient.initialiseConversationList(
                userId = userId,
            )
        databaseDataSource.populate(response)
        // True only if the server returned at least one conversation. An empty list still reaches
        // populate before this check.
        return response.isNotEmpty()
    }

    suspend fun getNewConversationList(userId: String): Boolean {
        val response: List<ConversationResult> = inboxApiClient.getNewConversationList(
            userId = userId,
        )
        databaseDataSource.populate(response)
        return response.isNotEmpty()
    }

    suspend fun getMoreConversationList(userId: String): Boolean {
        val response: List<ConversationResult> = inboxApiClient.getMoreConversationList(
            userId = userId,
        )
        databaseDataSource.populate(response)
        // The result works the same way for the newer and older pages: true means that page was
        // non-empty.
        return response.isNotEmpty()
    }

    suspend fun checkCacheConversations(userId: String) {
        val response: List<String> = inboxApiClient.checkConversations(
            userId = userId,
        )
        // The server's list of strings goes straight to populateDeleteConversations, even when it
        // is empty.
        databaseDataSource.populateDeleteConversations(response)
    }

    suspend fun checkCacheConversation(userId: String, conversationId: String): Boolean {
        val response: List<String> = inboxApiClient.checkConversation(
            userId = userId,
            conversationId = conversationId,
        )
        databaseDataSource.populateDeleteConversations(response)
        // True only when the server listed at least one entry for this conversation.
        return response.isNotEmpty()
    }
}
