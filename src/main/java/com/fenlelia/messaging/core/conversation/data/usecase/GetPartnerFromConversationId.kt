package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import kotlinx.coroutines.flow.Flow

/**
 * The stored partner of a conversation, by the conversation's local id; emits null while none
 * is stored.
 */
class GetPartnerFromConversationId(
    private val partnerRepository: PartnerRepository,
) {

    fun execute(conversationId: Long): Flow<PartnerModel?> =
        partnerRepository.getPartnerFromConversationId(conversationId)
}
