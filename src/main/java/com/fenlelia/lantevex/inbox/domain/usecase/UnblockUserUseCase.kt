/*
 * Unblocks a user on behalf of the connected messaging user.
 */
package com.fenlelia.lantevex.inbox.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.inbox.domain.exceptions.UnblockUserException
import com.fenlelia.lantevex.inbox.domain.repository.MessagingUsersRepository

class UnblockUserUseCase(
    private val messagingUsersRepository: MessagingUsersRepository
) {
    suspend fun execute(userToUnblockId: String): Either<UnblockUserException, Unit> {
        // Without a connected chat user, it returns a Left with an UnblockUserException and never
        // calls the repository.
        val userId = currentMessagingUserId()
            ?: return Either.Left(UnblockUserException(IllegalStateException("No messaging user connected")))
        return messagingUsersRepository.unblockUser(userId, userToUnblockId)
    }
}
