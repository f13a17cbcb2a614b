/*
 * Builds item information for a conversation request, with optional creation data as a fallback
 * source. ItemIdExtractor and ItemTypeIdExtractor implement it with different key formats.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

interface ItemIdFromConversationRequest {
    fun itemId(
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): ItemInfoDAO
}
