package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * The header the host app's provider gives for a conversation; null without a provider or when
 * the provider fails.
 */
class GetConversationHeaderUseCase(
    private val conversationHeaderProvider: ConversationHeaderProvider?,
) {

    suspend fun execute(
        conversationItem: ConversationItem?,
        conversationId: String?,
        partnerId: String?,
    ): ConversationHeaderModel? {
        val provider = conversationHeaderProvider ?: return null
        return try {
            provider.provideConversationHeaderModel(conversationItem, conversationId, partnerId)
                ?.let { header ->
                    header.copy(
                        conversationItem = header.conversationItem ?: conversationItem,
                        conversationId = header.conversationId ?: conversationId,
                        partnerId = header.partnerId ?: partnerId,
                    )
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.tag("MESSAGING_TAG").e(e)
            null
        }
    }
}
