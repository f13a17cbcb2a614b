/*
 * Adapts the messaging-users datasource to the domain repository by running each datasource call
 * in runCatching and folding the outcome into an Arrow Either. A thrown error becomes Left with a
 * domain exception holding the original throwable; a normal return becomes Right(Unit), so any
 * datasource return value is dropped. The class keeps no state beyond the injected datasource, and
 * the three operations need no call order.
 */
package com.fenlelia.lantevex.inbox.data.repository

import arrow.core.Either
import com.fenlelia.lantevex.inbox.data.datasource.MessagingUsersDatasource
import com.fenlelia.lantevex.inbox.domain.exceptions.BlockUserException
import com.fenlelia.lantevex.inbox.domain.exceptions.UnblockUserException
import com.fenlelia.lantevex.inbox.domain.repository.MessagingUsersRepository

internal class MessagingUsersRepositoryImpl(
    private val messagingUsersDatasource: MessagingUsersDatasource
) : MessagingUsersRepository {

    override suspend fun deleteConversationList(
        userId: String,
        conversationIdList: List<String>
    ): Either<BlockUserException, Unit> {
        // Any Throwable from the datasource is caught here, so an error reaches callers as Left
        // instead of propagating.
        return runCatching {
            messagingUsersDatasource.deleteConversationList(userId, conversationIdList)
        }.fold(
            onFailure = { throwable ->
                Either.Left(BlockUserException(throwable))
            },
            onSuccess = {
                Either.Right(Unit)
            }
        )
    }

    override suspend fun blockUser(
        userId: String,
        userToBlockId: String
    ): Either<BlockUserException, Unit> {
        return runCatching {
            messagingUsersDatasource.blockUser(userId, userToBlockId)
        }.fold(
            onFailure = { throwable ->
                Either.Left(BlockUserException(throwable))
            },
            onSuccess = {
                Either.Right(Unit)
            }
        )
    }

    override suspend fun unblockUser(
        userId: String,
        userToUnblockId: String
    ): Either<UnblockUserException, Unit> {
        return runCatching {
            // Unblocking uses its own exception type, so callers can tell its failure from the
            // other two operations.
            messagingUsersDatasource.unblockUser(userId, userToUnblockId)
        }.fold(
            onFailure = { throwable ->
                Either.Left(UnblockUserException(throwable))
            },
            onSuccess = {
                Either.Right(Unit)
            }
        )
    }
}
