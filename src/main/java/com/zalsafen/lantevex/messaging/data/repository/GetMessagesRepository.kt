/*
 * Fetches ads by id and returns them as domain messages in an Either, turning a not-found API
 * error into a NoMessagesFound left value.
 */
package com.zalsafen.lantevex.messaging.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.messaging.data.datasource.api.GetMessagesApi
import com.zalsafen.lantevex.messaging.data.model.mapper.MessageDataDomainMapper
import com.zalsafen.lantevex.messaging.domain.model.MessageDomainModel
import com.zalsafen.lantevex.messaging.domain.model.MessageErrorDomainModel

class GetMessagesRepository(
    private val getMessagesApi: GetMessagesApi,
    private val messagesDataDomainMapper: MessageDataDomainMapper = MessageDataDomainMapper()
) {

    suspend fun getMessages(ids: String): Either<MessageErrorDomainModel, List<MessageDomainModel>> {
        return try {
            // On success the model is mapped and wrapped as Right, so a missing or empty ads list
            // gives an empty list, not an error.
            getMessagesApi.getAdList(ids)
                .run { messagesDataDomainMapper.map(this).right() }
        } catch (throwable: Throwable) {
            // Catching Throwable also catches cancellation, but handleError rethrows anything that
            // is not NotFoundError.
            handleError(throwable).left()
        }
    }

    private fun handleError(throwable: Throwable): MessageErrorDomainModel.NoMessagesFound {
        // Only NotFoundError becomes a value; any other throwable, including other 4XX errors,
        // escapes getMessages.
        return when (throwable) {
            is ApiError.ClientError4XX.NotFoundError -> {
                MessageErrorDomainModel.NoMessagesFound
            }
            else -> throw throwable
        }
    }

}
