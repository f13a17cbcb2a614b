/*
 * Deletes one alert from a conversation under the signed-in user's session, whose id is passed as
 * the acting user, and returns the repository's boolean.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.repositories.repository.ConversationAlertRepository
import io.reactivex.Single

class ConversationAlertAgent(
    private val conversationAlertRepository: ConversationAlertRepository,
    private val authenticatedAgent: AuthenticatedAgent
) {

    fun deleteAlert(conversationId: String, alertId: String): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession {
            conversationAlertRepository.deleteAlert(it.id, conversationId, alertId)
        }
    }
}
