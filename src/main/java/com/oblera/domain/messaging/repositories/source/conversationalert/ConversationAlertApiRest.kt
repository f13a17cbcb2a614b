/*
 * Retrofit definition of the alert deletion endpoint. The path placeholders are built from the
 * companion constants, so the template and the @Path names stay in step.
 */
package com.oblera.domain.messaging.repositories.source.conversationalert

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface ConversationAlertApiRest {
        /**
         * For example, user u1, conversation c2 and alert a3 give DELETE
         * api/hal/u1/conversations/c2/alerts/a3. Response<Void> delivers non-2xx statuses as
         * values rather than errors.
         */
        @DELETE("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/alerts/{$ALERT_ID}")
        fun deleteConversationAlert(@Path(USER_ID) userId: String,
                                    @Path(CONVERSATION_ID) conversationId: String,
                                    @Path(ALERT_ID) alertId: String): Observable<Response<Void>>

        companion object {
            private const val USER_ID = "userId"
            private const val CONVERSATION_ID = "conversationId"
            private const val ALERT_ID = "alertId"
    }
}
