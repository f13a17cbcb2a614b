package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

/**
 * Follows a stored conversation (null while there is none), by request or by local row id.
 */
class LoadConversationFromDatabase(private val conversationRepository: ConversationRepository) {

    fun execute(conversationRequest: ConversationRequest): Flow<ConversationModel?> =
        conversationRepository.getConversationFromDatabase(conversationRequest)

    fun execute(localConversationId: Long): Flow<ConversationModel?> =
        conversationRepository.getConversationFromDatabase(localConversationId)
}
