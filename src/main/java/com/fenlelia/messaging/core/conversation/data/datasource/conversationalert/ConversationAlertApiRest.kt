/*
 * Retrofit interface with one DELETE call. The constants name the path placeholders so the URL
 * template and the @Path parameters share the same strings; Response<Void> exposes only the
 * status.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.conversationalert

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

private const val USER_ID = "userId"
private const val CONVERSATION_ID = "conversationId"
private const val ALERT_ID = "alertId"

interface ConversationAlertApiRest {
    @DELETE("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/alerts/{$ALERT_ID}")
    suspend fun deleteConversationAlert(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Path(ALERT_ID) alertId: String,
    ): Response<Void>
}
