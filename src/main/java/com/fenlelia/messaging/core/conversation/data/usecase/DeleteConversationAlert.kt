package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationAlertRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Dismisses an alert of the conversation for the user, on the server and then locally.
 */
class DeleteConversationAlert internal constructor(
    private val conversationAlertRepository: ConversationAlertRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    suspend operator fun invoke(conversationId: String, alertId: String): Result<Boolean> = runCatching {
        conversationAlertRepository.deleteAlert(getUserIdUseCase(), conversationId, alertId)
    }.onFailure { if (it is CancellationException) throw it }
}
