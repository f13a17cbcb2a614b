package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.firstOrNull

/**
 * True when the stored conversation of the request has an integration that is not completed
 * (its integration context list keeps only those).
 */
class HasIntegrationsOngoing(
    private val conversationRepository: ConversationRepository,
) {

    suspend fun execute(request: ConversationRequest): Boolean =
        conversationRepository.getConversationFromDatabase(request).firstOrNull()
            ?.integrationContextList
            ?.isNotEmpty() == true
}
