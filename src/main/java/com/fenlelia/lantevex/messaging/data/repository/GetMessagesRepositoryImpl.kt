/*
 * Fetches messages for the given ids from the API, maps them, and returns an Either: the mapped
 * list as Right, or a no-messages error as Left. Only a not-found API error becomes a Left.
 */
package com.fenlelia.lantevex.messaging.data.repository

import arrow.core.Either
import com.fenlelia.lantevex.messaging.data.datasource.api.GetMessagesApi
import com.fenlelia.lantevex.messaging.data.model.mapper.MessageDataDomainMapper
import com.fenlelia.lantevex.messaging.domain.model.MessageDomainModel
import com.fenlelia.lantevex.messaging.domain.model.MessageErrorDomainModel
import com.fenlelia.lantevex.messaging.domain.repository.GetMessagesRepository
import com.fenlelia.realestate.network.api.throwable.ApiError

class GetMessagesRepositoryImpl(
    private val getMessagesApi: GetMessagesApi,
    private val messagesDataDomainMapper: MessageDataDomainMapper = MessageDataDomainMapper()
) : GetMessagesRepository {

    /**
     * A successful response with no items gives an empty list as Right, not a Left.
     */
    override suspend fun getMessages(ids: String): Either<MessageErrorDomainModel, List<MessageDomainModel>> = try {
        Either.Right(messagesDataDomainMapper.map(getMessagesApi.getAdList(ids)))
    } catch (throwable: Throwable) {
        Either.Left(handleError(throwable))
    }

    private fun handleError(throwable: Throwable): MessageErrorDomainModel.NoMessagesFound {
        // Every other throwable, including coroutine cancellation, is rethrown from inside the
        // catch block and reaches the caller of getMessages.
        return when (throwable) {
            is ApiError.ClientError4XX.NotFoundError -> MessageErrorDomainModel.NoMessagesFound
            else -> throw throwable
        }
    }
}
