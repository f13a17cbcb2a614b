package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.firstOrNull

/**
 * The stored conversation the request names, or null when there is none yet.
 */
open class DoesConversationExist(private val conversationRepository: ConversationRepository) {
    open suspend fun execute(conversationRequest: ConversationRequest): ConversationModel? =
        conversationRepository.getConversationFromDatabase(conversationRequest).firstOrNull()
}
