/*
 * Checks whether a conversation is cached for the current user, wrapping the answer or any
 * non-cancellation error in a Result.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import java.util.concurrent.CancellationException

class CheckCacheConversations(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    /**
     * The user id is fetched on every call, so a failure there also ends up as Result.failure
     * rather than a thrown exception.
     */
    suspend fun execute(conversationId: String): Result<Boolean> {
        return try {
            val userId = getUserIdUseCase.invoke()
            Result.success(inboxRepository.checkCacheConversation(userId, conversationId))
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being wrapped as a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
