package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.CancellationException

/**
 * Whether the confirmation applies to this conversation: the agent configuration turns it on,
 * and the experiment (when one runs) may turn it off for the user and conversation.
 */
class IsConfirmShareMessageEnabledUseCase(
    private val getUserIdUseCase: GetUserIdUseCase,
    private val experimentsRepository: ExperimentsRepository,
    private val activeConfirmShareMessage: Boolean,
) {
    suspend fun execute(request: ConversationRequest): Boolean {
        if (!activeConfirmShareMessage) return false
        val userId = try {
            getUserIdUseCase()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return false
        }
        return experimentsRepository.isFeatureEnabled(
            ConfirmShareMessageExperimentKeys.FEATURE,
            userId,
            ConfirmShareMessageExperimentKeys.buildEntityId(userId, request),
            true,
        )
    }
}
