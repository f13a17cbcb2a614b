/*
 * Reads stored messages for a conversation after asking the messaging agent to initialise it. Both
 * public calls run updateConversation first and go on whatever its outcome.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import io.reactivex.Single
import timber.log.Timber

class GetIdleMessages(
    private val messagingAgent: MessagingAgent,
    private val getMessageDAO: GetMessageDAO
) {
    /**
     * Initialisation errors are logged and replaced with true, so a failed refresh never stops the
     * lookup that follows.
     */
    private fun updateConversation(request: ConversationRequest) =
        messagingAgent.initialiseConversationMessages(request)
            .onErrorResumeNext {
                Timber.tag("MESSAGING_TAG").e(it)
                Single.just(true)
            }

    fun execute(request: ConversationRequest) = updateConversation(request).flatMap {
        messagingAgent.getIdleMessages(request).map { optionalList ->
            val idleMessages: List<MessageModel> = optionalList.orNull ?: listOf()
            // Mutates the returned models in place; an empty Optional becomes an empty list.
            idleMessages.forEach(MessageModel::setStatusCreated)
            idleMessages
        }
    }

    fun checkIfMessageStatusHasFailed(request: ConversationRequest, message: Message) =
        updateConversation(request).flatMap {
            getMessageDAO.executeAtomic(message.clientId).let { optionalMessageModel ->
                val messageModel = optionalMessageModel.orNull
                // An absent row returns the same empty Optional, so the result holds a model only
                // when the message exists and its status is failed.
                if (messageModel == null || messageModel.isStatusFailed()) {
                    Single.just(optionalMessageModel)
                } else {
                    Optional.emptySingle()
                }
            }
        }
}
