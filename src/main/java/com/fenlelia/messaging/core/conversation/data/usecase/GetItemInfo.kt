package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData

/**
 * Refreshes the stored data of a conversation's item (ad) from the host app; fails with
 * NoAdException when the ad is gone.
 */
interface GetItemInfo {
    suspend fun execute(request: ConversationRequest, itemInfo: CreateConversationData?): Result<Unit>
}
