/*
 * Reports, as a Result, whether the repository finds a block between the current user and the
 * given partner. A null partner gives success(false) without any lookup. Otherwise the user id is
 * fetched first and passed with the partner id, and any thrown error other than cancellation
 * becomes a failure.
 */
package com.fenlelia.messaging.core.block.data.usecase

import com.fenlelia.messaging.core.block.data.BlockRepository
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import java.util.concurrent.CancellationException

class IsBlockedUseCase(
    private val blockRepository: BlockRepository,
    private val getUserIdUseCase: GetUserIdUseCase
) {
    suspend fun execute(partnerId: String?): Result<Boolean> = try {
        if (partnerId == null) {
            Result.success(false)
        } else {
            // The user id is only requested when a partner id exists, so null input makes no calls
            // at all.
            val userId = getUserIdUseCase()
            Result.success(blockRepository.isUserBlocked(userId, partnerId))
        }
    } catch (e: Throwable) {
        // Cancellation must propagate instead of being wrapped as a failure
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }
}
