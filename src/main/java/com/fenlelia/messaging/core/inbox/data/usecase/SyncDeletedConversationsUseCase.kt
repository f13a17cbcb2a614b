/*
 * Asks the inbox repository to check the current user's cached conversations against the server,
 * turning any failure, including one from getting the user id, into a failed Result while
 * coroutine cancellation still propagates.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import kotlinx.coroutines.CancellationException

/**
 * Removes from the device the stored conversations that were deleted on the server.
 */
class SyncDeletedConversationsUseCase(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    suspend fun execute(): Result<Unit> = try {
        Result.success(inboxRepository.checkCacheConversations(getUserIdUseCase()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
