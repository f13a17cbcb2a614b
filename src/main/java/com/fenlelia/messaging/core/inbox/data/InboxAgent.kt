/*
 * Passes calls through to InboxRepository. The flow methods return the repository's database
 * streams unchanged. The suspend methods first get the current user id and then ask the repository
 * to load the initial, newest or next conversation list for that user, returning its Boolean
 * result.
 */
package com.fenlelia.messaging.core.inbox.data

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import kotlinx.coroutines.flow.Flow

class InboxAgent(private val repository: InboxRepository, private val getUserIdUseCase: GetUserIdUseCase) {

    fun getConversationListFromDatabaseFlow(): Flow<List<ConversationModel>> {
        return repository.getConversationListFromDatabase()
    }

    fun getConversationAndPartnerListFromDatabaseFlow(): Flow<List<ConversationAndPartnerModel>> {
        return repository.getConversationAndPartnerListFromDatabase()
    }

    /**
     * The user id is fetched again on every call instead of being stored, so each request uses the
     * current user.
     */
    suspend fun newConversationList(): Boolean {
        val userId = getUserIdUseCase()
        return repository.getNewConversationList(userId)
    }

    suspend fun moreConversationList(): Boolean {
        val userId = getUserIdUseCase()
        return repository.getMoreConversationList(userId)
    }

    suspend fun initialiseConversationList(): Boolean {
        val userId = getUserIdUseCase()
        return repository.initialiseConversationList(userId)
    }
}
