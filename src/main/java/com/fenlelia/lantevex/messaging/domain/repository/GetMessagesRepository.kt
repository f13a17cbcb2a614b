/*
 * Contract for loading messages, yielding either a typed failure or the found list.
 */
package com.fenlelia.lantevex.messaging.domain.repository

import arrow.core.Either
import com.fenlelia.lantevex.messaging.domain.model.MessageDomainModel
import com.fenlelia.lantevex.messaging.domain.model.MessageErrorDomainModel

interface GetMessagesRepository {

    /**
     * ids is one comma-joined string of message ids.
     */
    suspend fun getMessages(ids: String): Either<MessageErrorDomainModel, List<MessageDomainModel>>
}
