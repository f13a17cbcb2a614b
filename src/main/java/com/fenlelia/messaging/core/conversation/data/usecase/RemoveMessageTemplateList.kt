/*
 * Runs one DAO call behind a flag fixed at construction and wraps the outcome in a Result.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.CancellationException

/**
 * Empties the stored message templates of a conversation. Does nothing (false) when message
 * templates are not active.
 */
class RemoveMessageTemplateList(
    private val updateConversationDAO: UpdateConversationDAO,
    private val isActiveMessageTemplate: Boolean,
) {

    suspend fun execute(request: ConversationRequest): Result<Boolean> {
        // Checked before any database work, so a disabled feature never touches the stored
        // conversation.
        if (!isActiveMessageTemplate) return Result.success(false)
        return try {
            Result.success(updateConversationDAO.removeMessageTemplateList(request))
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the caller instead of becoming a failure; this
            // catch must stay ahead of the Throwable one.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
