/*
 * Fetches messages for a set of ids through the repository and turns any error into an empty list,
 * so callers always get a plain list.
 */
package com.zalsafen.lantevex.messaging.domain.usecase

import arrow.core.Either

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.messaging.data.repository.GetMessagesRepository
import com.zalsafen.lantevex.messaging.domain.model.MessageDomainModel
import com.zalsafen.lantevex.messaging.domain.model.MessageErrorDomainModel

class GetMessagesUseCase(
    private val getMessagesRepository: GetMessagesRepository
) : UseCase() {

    /**
     * Null ids are dropped before joining, e.g. ["a", null, "b"] becomes "a,b". A Left result
     * gives an empty list, so an error looks the same as finding no messages.
     */
    suspend fun getMessages(ids: List<String?>): List<MessageDomainModel> = execute {
        val messagesIds = ids.filterNotNull().joinToString(separator = ",")
        when (val messageListEither: Either<MessageErrorDomainModel, List<MessageDomainModel>> =
            getMessagesRepository.getMessages(messagesIds)) {
            is Either.Right -> messageListEither.value
            is Either.Left -> emptyList()
        }
    }
}
