/*
 * Blocks or unblocks a partner for the current user and records tracking events around the call.
 * execute first tracks status 5, then fetches the user id and calls the repository inside a try
 * that rethrows cancellation and turns every other failure into a failed Result. Failures are
 * mapped through Throwable.mapError, then status 6 is tracked on success or 7 on failure, and the
 * Result is returned.
 */
package com.fenlelia.messaging.core.block.data.usecase

import com.fenlelia.messaging.core.block.data.BlockRepository
import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.BlockUserEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.data.tracking.events.UnblockUserEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.utils.mapError
import com.fenlelia.messaging.core.conversation.data.model.exceptions.BlockUserException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.UnblockUserException
import java.util.concurrent.CancellationException

class BlockUserUseCase(
    private val blockRepository: BlockRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val tracker: TrackerManager
) {
    suspend fun execute(
        blockedUserId: String?,
        block: Boolean,
        eventBuilder: (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder
    ): Result<Unit> {
        // A null partner id is treated as nothing to do: success, with no request and no tracking.
        if (blockedUserId == null) return Result.success(Unit)

        trackEvent(block, blockedUserId, eventBuilder, 5)
        // Cancellation is propagated, every other failure becomes a failed Result
        val result: Result<Unit> = try {
            // getUserIdUseCase is called inside the try, so its failures also become a failed
            // Result and are tracked with status 7.
            blockRepository.blockUser(getUserIdUseCase(), blockedUserId, block)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.mapError {
            it.mapError(block)
        }
            .also {
                if (it.isSuccess) {
                    trackEvent(block, blockedUserId, eventBuilder, 6)
                }
            }
            .also {
                if (it.exceptionOrNull() != null) {
                    trackEvent(block, blockedUserId, eventBuilder, 7)
                }
            }
    }

    /**
     * Builds a block or unblock event carrying the status and partner id, lets the caller's
     * eventBuilder add to it, then builds it and sends it to the tracker.
     */
    private fun trackEvent(
        block: Boolean,
        partnerId: String,
        eventBuilder: (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder,
        status: Int
    ) {
        if (block) {
            tracker.trackEvent(
                eventBuilder(
                    BlockUserEvent.Builder()
                        .status(status)
                        .partnerId(partnerId)
                ).build()
            )
        } else {
            tracker.trackEvent(
                eventBuilder(
                    UnblockUserEvent.Builder()
                        .status(status)
                        .partnerId(partnerId)
                ).build()
            )
        }
    }

    /**
     * Login and integration exceptions pass through unchanged; anything else, for example an
     * IOException while blocking, is wrapped in BlockUserException, or in UnblockUserException
     * when unblocking.
     */
    internal fun Throwable.mapError(block: Boolean): Throwable =
        when (this) {
            is LoginRequiredException -> this
            is IntegrationOnGoingException -> this
            else -> if (block) BlockUserException(this) else UnblockUserException(this)
        }
}
