package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.firstOrNull

/**
 * Completes a conversation request from the stored conversation: a request by server id gets the
 * item and the partner, a request by item and partner gets the server id once there is one. A
 * request that is complete, or whose conversation isn't stored, comes back as it was.
 */
class UpdateConversationRequest(
    private val conversationRepository: ConversationRepository,
    private val partnerRepository: PartnerRepository,
) {
    suspend fun execute(request: ConversationRequest): ConversationRequest {
        if (request.isComplete) return request
        if (!request.hasConversationId && !request.hasItemTypeItemIdAndPartnerId) return request
        val conversation = conversationRepository.getConversationFromDatabase(request).firstOrNull()
            ?: return request
        val partner = partnerRepository.getPartner(conversation.partnerId).firstOrNull()
        return request.copy(
            conversationId = request.conversationId ?: conversation.conversationServerId,
            partnerId = request.partnerId ?: partner?.userServerId,
            itemType = request.itemType ?: conversation.itemType,
            itemId = request.itemId ?: conversation.itemId,
        )
    }
}
