package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Loads the next page of conversations, anchored on a conversation of the list. A conversation
 * whose load is running (matched by id) is not loaded again: execute gives null for it.
 */
class GetMoreConversationList(
    private val inboxAgent: InboxAgent,
    private val updateConversationDAO: UpdateConversationDAO,
) {
    private val conversationModelList: CopyOnWriteArrayList<ConversationModel> = CopyOnWriteArrayList()

    /** Each call that gives a non-null value must be followed by succeeded or failed. */
    suspend fun execute(conversationModel: ConversationModel): Boolean? =
        if (conversationModelList.none { it.id == conversationModel.id }) {
            conversationModelList.add(conversationModel)
            inboxAgent.moreConversationList()
        } else {
            null
        }

    suspend fun succeeded(conversationModel: ConversationModel) {
        conversationModel.shouldLoadMoreConversations = false
        conversationModelList.removeAll { it.id == conversationModel.id }
        updateConversationDAO.conversationShouldNotLoadMore(conversationModel)
    }

    fun failed(conversationModel: ConversationModel) {
        conversationModelList.removeAll { it.id == conversationModel.id }
    }
}
