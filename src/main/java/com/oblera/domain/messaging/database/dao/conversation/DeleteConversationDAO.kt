/*
 * Deletes a conversation together with its messages, letting the extractor choose which of two
 * callbacks runs for a request.
 */
package com.oblera.domain.messaging.database.dao.conversation

import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor

class DeleteConversationDAO(
    private val atomicDatabaseHandler: AtomicDatabaseHandler,
    private val extractor: ConversationRequestExtractor
) {

    fun execute(request: ConversationRequest) {
        // The first callback gets a single id and the second gets item type, item id and partner
        // id; both delete messages before the conversation.
        extractor.execute(request, ConversationRequestExtractor.Callback.create({ id ->
            atomicDatabaseHandler.executeMessages {
                it.deleteMessages(id)
            }
            atomicDatabaseHandler.executeConversation {
                it.deleteConversation(id)
            }
        }, { itemType, itemId, partnerId ->
            atomicDatabaseHandler.executeMessages {
                it.deleteMessages(itemId, itemType, partnerId)
            }
            atomicDatabaseHandler.executeConversation {
                // Reads the request's own fields rather than the callback's arguments, unlike the
                // message deletion above.
                it.deleteConversation(request.itemId, request.itemType, request.partnerId)
            }
        }))
    }

}
