/*
 * Blocks a user on behalf of the connected messaging user.
 */
package com.fenlelia.lantevex.inbox.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.inbox.domain.exceptions.BlockUserException
import com.fenlelia.lantevex.inbox.domain.repository.MessagingUsersRepository

class BlockUserUseCase(
    private val messagingUsersRepository: MessagingUsersRepository
) {
    suspend fun execute(userToBlockId: String): Either<BlockUserException, Unit> {
        // With no connected chat user, the repository is never called, and a Left wrapping an
        // IllegalStateException is returned.
        val userId = currentMessagingUserId()
            ?: return Either.Left(BlockUserException(IllegalStateException("No messaging user connected")))
        return messagingUsersRepository.blockUser(userId, userToBlockId)
    }
}
