/*
 * Exposes a locally stored conversation as a Flow, looked up either by its local numeric ID or by
 * a ConversationRequest. Both methods forward unchanged to the data source, and the nullable type
 * lets emitted values be null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

/**
 * The class and its methods are open, so a subclass can override either lookup.
 */
@Mockable
open class ConversationRepository(
    private val conversationDataSource: ConversationDataSource,
) {

    open fun getConversationFromDatabase(localConversationId: Long): Flow<ConversationModel?> {
        return conversationDataSource.getConversationFromDatabase(localConversationId)
    }

    open fun getConversationFromDatabase(request: ConversationRequest): Flow<ConversationModel?> {
        return conversationDataSource.getConversationFromDatabase(request)
    }
}
