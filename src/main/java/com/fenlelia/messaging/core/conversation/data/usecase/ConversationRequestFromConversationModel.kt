/*
 * Rebuilds a ConversationRequest from a stored conversation. It copies the server id, item type
 * and item id, and looks up the partner by its local partnerId to fill in the partner's server
 * user id.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.firstOrNull

class ConversationRequestFromConversationModel(
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase
) {
    suspend fun execute(conversationModel: ConversationModel): ConversationRequest {
        // If the partner flow emits nothing, the request's partnerId is null.
        val partner = loadPartnerFromDatabase.execute(conversationModel.partnerId).firstOrNull()
        return ConversationRequest(
            conversationId = conversationModel.conversationServerId,
            partnerId = partner?.userServerId,
            itemType = conversationModel.itemType,
            itemId = conversationModel.itemId
        )
    }
}
