/*
 * Marks a message as read through MessagingAgent, either from raw id strings or from an existing
 * request.
 */
package com.oblera.domain.messaging.actions

import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.repositories.source.ConversationRequest

import io.reactivex.Single

class MarkMessageAsRead(private val messageAgent: MessagingAgent) {

    fun execute(conversationId: String?, messageId: String?): Single<Optional<Boolean>> {
        // Null or empty ids skip the agent call and return Optional.emptySingle instead.
        return if (!conversationId.isNullOrEmpty() && !messageId.isNullOrEmpty()) {
            messageAgent
                .markMessageAsRead(ConversationRequest(conversationId), messageId)
        } else {
            Optional.emptySingle<Boolean>()
        }
    }

    /**
     * This overload passes its arguments straight through, with no check on the ids.
     */
    fun execute(request: ConversationRequest, messageServerId: String): Single<Optional<Boolean>> =
        messageAgent.markMessageAsRead(request, messageServerId)
}
