/*
 * Passes the inbox agent's flow straight through, with no filtering or mapping, so each emission
 * is whatever the inbox agent emits.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import kotlinx.coroutines.flow.Flow

/** Follows the stored conversations with their partners. */
class LoadConversationAndPartnerListFromDatabase(private val inboxAgent: InboxAgent) {
    fun executeFlow(): Flow<List<ConversationAndPartnerModel>> =
        inboxAgent.getConversationAndPartnerListFromDatabaseFlow()
}
