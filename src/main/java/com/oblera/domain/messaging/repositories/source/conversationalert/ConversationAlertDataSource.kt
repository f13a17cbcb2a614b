/*
 * Alert operations with inert defaults: deleteAlert completes without a value, and
 * populateConversationAlert does nothing.
 */
package com.oblera.domain.messaging.repositories.source.conversationalert

import io.reactivex.Observable

interface ConversationAlertDataSource {
    fun deleteAlert(userId: String, conversationId: String, alertId: String): Observable<Boolean> = Observable.empty()
    fun populateConversationAlert(conversationId: String, alertId: String) { /* No implementation needed */}
}
