/*
 * Lets only one "load more conversations" request run at a time for each conversation id. execute
 * registers the model before calling the inbox agent. The caller must then report the outcome
 * through succeeded or failed. Until one of them removes the model, further execute calls for that
 * id return false without contacting the agent.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.agent.InboxAgent
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO
import com.oblera.domain.messaging.database.model.ConversationModel

import io.reactivex.Single

import java.util.concurrent.CopyOnWriteArrayList

class GetMoreConversationList(
    private val inboxAgent: InboxAgent,
    private val updateConversationDAO: UpdateConversationDAO
) {
    /**
     * This holds the models with a request in flight, and it is a public var, so outside code can
     * read it or replace it.
     */
    var conversationModelList: CopyOnWriteArrayList<ConversationModel> = CopyOnWriteArrayList()

    fun execute(conversationModel: ConversationModel): Single<Boolean> =
        if (conversationModelList.none { it.id == conversationModel.id }) {
            conversationModelList.add(conversationModel)
            inboxAgent.getMoreConversationList()
        } else Single.just(false)

    /**
     * On success, the model's flag is cleared in memory and also persisted through the DAO, so
     * later loads of that conversation see it as done.
     */
    fun succeeded(conversationModel: ConversationModel) {
        conversationModel.shouldLoadMoreConversations = false
        conversationModelList.remove(conversationModel)
        updateConversationDAO.conversationShouldNotLoadMore(conversationModel)
    }

    /**
     * A failure only releases the guard and leaves shouldLoadMoreConversations as it was, so
     * execute may be retried for the same model.
     */
    fun failed(conversationModel: ConversationModel) {
        conversationModelList.remove(conversationModel)
    }
}
