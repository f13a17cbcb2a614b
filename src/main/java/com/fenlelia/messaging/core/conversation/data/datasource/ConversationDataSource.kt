package com.fenlelia.messaging.core.conversation.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

/**
 * Where a stored conversation is followed from: by request (server id, or partner and item) or
 * by its local row id.
 */
interface ConversationDataSource {
    fun getConversationFromDatabase(request: ConversationRequest): Flow<ConversationModel?>

    fun getConversationFromDatabase(localId: Long): Flow<ConversationModel?>
}
