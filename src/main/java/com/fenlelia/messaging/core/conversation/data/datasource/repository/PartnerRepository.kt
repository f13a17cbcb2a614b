/*
 * Gives Flow-based partner lookups from one DAO, by conversation request, by local id or by
 * conversation id. Each method passes its argument straight to the DAO and returns its Flow of a
 * nullable partner.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class PartnerRepository(
    private val partnerDAO: GetPartnerDAO,
) {

    fun getPartner(request: ConversationRequest): Flow<PartnerModel?> = partnerDAO.execute(request)

    /**
     * This overload is picked when the argument is a Long local id rather than a
     * ConversationRequest.
     */
    fun getPartner(localId: Long): Flow<PartnerModel?> = partnerDAO.execute(localId)

    fun getPartnerFromConversationId(conversationId: Long): Flow<PartnerModel?> =
        partnerDAO.getPartnerFromConversationId(conversationId)
}
