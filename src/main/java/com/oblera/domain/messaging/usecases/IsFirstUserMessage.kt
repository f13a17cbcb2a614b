/*
 * Checks whether a message id belongs to the last message, in the loader's list order, whose type
 * is neither INTEGRATION nor SYSTEM.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.actions.LoadMessageFromDatabase
import com.oblera.domain.messaging.repositories.source.ConversationRequest

import io.reactivex.Single

class IsFirstUserMessage(
    private val loadMessageDatabase: LoadMessageFromDatabase
) {

    /**
     * first(emptyList()) takes only the first emission, or an empty list if none comes. If no
     * message qualifies, last throws and the Single errors.
     */
    operator fun invoke(conversationRequest: ConversationRequest, messageId: Long): Single<Boolean> =
        loadMessageDatabase.execute(conversationRequest).first(emptyList())
            .map { messageModels ->
                messageModels.last { it.type != "INTEGRATION" && it.type != "SYSTEM" }
                    .id == messageId
            }
}
