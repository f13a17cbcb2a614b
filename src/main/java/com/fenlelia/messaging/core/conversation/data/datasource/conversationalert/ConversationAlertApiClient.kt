package com.fenlelia.messaging.core.conversation.data.datasource.conversationalert

import kotlinx.coroutines.CancellationException

/**
 * Deletes a conversation alert on the server; true when the server accepted it, false on any
 * failure.
 */
class ConversationAlertApiClient(private val conversationAlertApiRest: ConversationAlertApiRest) {

    suspend fun deleteAlert(userId: String, conversationId: String, alertId: String): Boolean =
        try {
            conversationAlertApiRest.deleteConversationAlert(userId, conversationId, alertId).isSuccessful
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            false
        }
}
