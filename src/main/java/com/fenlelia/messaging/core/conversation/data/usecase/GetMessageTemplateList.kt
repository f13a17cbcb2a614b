/*
 * Builds a message-template request for one conversation and asks the repository for the template
 * list, wrapping its Boolean answer in a Result. The stored conversation, its partner and the
 * newest message that has a server id feed a MessageTemplateRequest, which the repository receives
 * with the current user id. If the feature flag is off or either lookup finds nothing, the result
 * is success(false) and the repository is not called.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetNewestMessageWithServerIdDAO
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessageTemplateRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplateRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull

class GetMessageTemplateList(
    private val messageTemplateRepository: MessageTemplateRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val newestMessageWithServerIdDAO: GetNewestMessageWithServerIdDAO,
    private val messageTemplateLanguage: String?,
    private val isActiveMessageTemplate: Boolean,
) {
    suspend fun execute(
        request: ConversationRequest,
        templateId: String?,
    ): Result<Boolean> {
        return try {
            // Checked first, so a disabled feature does no database or repository work.
            if (!isActiveMessageTemplate) {
                return Result.success(false)
            }
            // firstOrNull takes only the first emission of each flow; a missing conversation or
            // partner ends the call with success(false) rather than a failure.
            val conversation =
                loadConversationFromDatabase.execute(request).firstOrNull()
                    ?: return Result.success(false)
            val partner = loadPartnerFromDatabase.execute(request).firstOrNull()
                ?: return Result.success(false)

            // The lookup is keyed by the conversation's server id, not by the incoming request;
            // when no such message exists, lastMessageServerId is null and is sent as null.
            val lastMessage = newestMessageWithServerIdDAO.execute(
                ConversationRequest(
                    conversationId = conversation.conversationServerId,
                ),
            )
            val lastMessageServerId = lastMessage?.messageServerId
            val userId = getUserIdUseCase()

            // Arguments are positional, so their order must match MessageTemplateRequest's
            // constructor; empty category ids are sent as null instead of as an empty value.
            val messageTemplateRequest = MessageTemplateRequest(
                conversation.itemId,
                conversation.itemType,
                partner.userServerId,
                conversation.conversationServerId,
                lastMessageServerId,
                conversation.itemCategoryIds.takeIf { it.isNotEmpty() },
                conversation.itemOwnerId,
                conversation.itemOwnerType,
                templateId,
                messageTemplateLanguage,
            )

            val response = messageTemplateRepository.getMessageTemplateList(
                userId,
                messageTemplateRequest,
            )
            Result.success(response)
        } catch (e: Throwable) {
            // Cancellation must reach the caller instead of becoming a failed result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
