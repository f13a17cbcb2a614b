/*
 * Reads messages synchronously through the atomic handler or as Singles through the single
 * handler. Where both ids are available, the client id is tried before the server id. Results come
 * back as Optionals, so a message that is not found flows on as an empty value rather than null.
 */
package com.oblera.domain.messaging.database.dao.message

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.MessageModel

import io.reactivex.Single

internal class GetMessageDAO(
        private val atomicHandler: AtomicDatabaseHandler,
        private val singleDatabaseHandler: SingleDatabaseHandler) {

    /**
     * With a client id, tries it first and queries by server id only when that result is not
     * present; a null clientId goes straight to the server id lookup.
     */
    fun executeAtomic(messageServerId: String, clientId: String?): Optional<MessageModel> =
            clientId?.let { id ->
                atomicHandler.executeMessages { it.getMessageFromClientId(id) }
                    .flatMapOptionalIfNotPresent {
                        atomicHandler.executeMessages { it.getMessageFromServerId(messageServerId) }
                    }
            } ?: atomicHandler.executeMessages { it.getMessageFromServerId(messageServerId) }

    fun executeSingle(messageId: Long): Single<Optional<MessageModel>> =
            singleDatabaseHandler.executeMessageSingle {
                it.getMessage(messageId)
            }

    fun lastMessageDate(conversationId: Long): Long {
        val date: Long? = atomicHandler.executeMessages { it.getLastMessageDateFromConversationId(conversationId) }
                .getOrNull()
        // Falls back to 0 when no date is found, so callers always get a number.
        return date ?: 0
    }

    fun executeSingle(messageServerId: String): Single<Optional<MessageModel>> =
            singleDatabaseHandler.executeMessageSingle {
                it.getMessageFromServerIdSingle(messageServerId)
            }

    /**
     * A null clientId returns empty without querying, and unlike the two-argument form there is no
     * server id fallback.
     */
    fun executeAtomic(clientId: String?): Optional<MessageModel> =
            clientId?.let { id ->
                atomicHandler.executeMessages { it.getMessageFromClientId(id) }
            } ?: Optional.empty()
}
