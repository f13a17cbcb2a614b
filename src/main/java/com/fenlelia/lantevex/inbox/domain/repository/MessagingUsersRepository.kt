/*
 * Declares the messaging user actions the inbox needs. Each acts for the given current user and
 * returns either the failure or Unit.
 */
package com.fenlelia.lantevex.inbox.domain.repository

import arrow.core.Either
import com.fenlelia.lantevex.inbox.domain.exceptions.BlockUserException
import com.fenlelia.lantevex.inbox.domain.exceptions.UnblockUserException

interface MessagingUsersRepository {
    suspend fun deleteConversationList(userId: String, conversationIdList: List<String>): Either<BlockUserException, Unit>
    suspend fun blockUser(userId: String, userToBlockId: String): Either<BlockUserException, Unit>
    suspend fun unblockUser(userId: String, userToUnblockId: String): Either<UnblockUserException, Unit>
}
