/*
 * Maps conversation models, requests and stanza ids to item identifiers keyed on the bare item id,
 * with no item type. It implements both extractor interfaces, so one instance serves requests and
 * model lookups. Every ItemInfoDAO built from a request repeats the item id as its third value.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

class ItemIdExtractor : ItemIdFromConversationRequest,
    ItemInformationExtractor {
    override fun itemId(conversationModel: Conversation): String = conversationModel.itemId

    override fun itemId(
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): ItemInfoDAO {
        // Values from createConversationData are used only when request.hasNoItemId holds and the
        // data reports an item id. In every other case the request's own type and id are used.
        return if (request.hasNoItemId && createConversationData != null && createConversationData.hasItemId()) {
            ItemInfoDAO(
                createConversationData.itemType,
                createConversationData.itemId,
                createConversationData.itemId
            )
        } else {
            ItemInfoDAO(request.itemType, request.itemId, request.itemId)
        }
    }

    override fun itemId(itemDataUi: ItemDataUi): String? = itemDataUi.id

    override fun itemId(conversationResult: ConversationResult): String =
        conversationResult.itemId

    override fun itemId(stanzaId: String): ItemInfoDAO {
        // Only the id is known here, so type and third value stay null. ItemTypeIdExtractor splits
        // the string instead.
        return ItemInfoDAO(null, stanzaId, null)
    }
}
