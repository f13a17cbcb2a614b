/*
 * Deletes every stored message through the single handler and reports success as an Optional of
 * true.
 */
package com.oblera.domain.messaging.database.dao.message

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler

import io.reactivex.Single

internal class DeleteAllMessagesDAO(
        private val singleDatabaseHandler: SingleDatabaseHandler) {

    fun execute(): Single<Optional<Boolean>> {
        // Defer postpones the handler call until subscription.
        return Single.defer {
            singleDatabaseHandler.executeMessage {
                it.deleteAllMessages()
            }.map {
                // The delete result is discarded, so any emitted value maps to true.
                Optional.of(true)
            }
        }
    }
}
