/*
 * Deletes a conversation alert on the server, then passes the same conversation and alert IDs to
 * the local database source.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.conversationalert.ConversationAlertApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource

internal class ConversationAlertRepository(
    private val databaseSource: DatabaseDataSource,
    private val apiClient: ConversationAlertApiClient,
) {

    suspend fun deleteAlert(
        userId: String,
        conversationId: String,
        alertId: String,
    ): Boolean {
        // If the API call throws, the exception propagates and the database step never runs; true
        // is returned only after both calls complete.
        apiClient.deleteAlert(userId, conversationId, alertId)
        databaseSource.populateConversationAlert(conversationId, alertId)
        return true
    }
}
