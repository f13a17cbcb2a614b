package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import kotlinx.coroutines.CancellationException

/**
 * Deletes the user's conversation on the server and marks it locally; the result tells whether
 * the server deleted it.
 */
class DeleteConversation(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    suspend fun execute(request: ConversationRequest): Result<Boolean> = try {
        Result.success(inboxRepository.deleteConversation(getUserIdUseCase(), request, null).isSuccess)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
