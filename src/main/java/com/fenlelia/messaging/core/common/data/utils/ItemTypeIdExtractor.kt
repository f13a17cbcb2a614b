/*
 * Builds item keys by joining item type and item id with no separator, so type ab with id 123
 * gives ab123. The stanza-id overload reverses this by taking the first two characters as the
 * type. Splitting therefore only matches keys whose type is exactly two characters long.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

class ItemTypeIdExtractor : ItemIdFromConversationRequest,
    ItemInformationExtractor {

    override fun itemId(conversationModel: Conversation): String {
        return conversationModel.itemType + conversationModel.itemId
    }

    override fun itemId(
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): ItemInfoDAO {
        // Creation data is used only when request.hasNoItemTypeAndItemId holds and the data's
        // hasItemTypeAndItemId holds. Otherwise the request's type and id are joined.
        return if (request.hasNoItemTypeAndItemId && createConversationData != null && createConversationData.hasItemTypeAndItemId()) {
            ItemInfoDAO(
                createConversationData.itemType,
                createConversationData.itemId,
                createConversationData.itemType + createConversationData.itemId
            )
        } else {
            ItemInfoDAO(
                request.itemType,
                request.itemId,
                request.itemType + request.itemId
            )
        }
    }

    override fun itemId(itemDataUi: ItemDataUi): String =
        itemDataUi.type + itemDataUi.id

    override fun itemId(conversationResult: ConversationResult): String =
        conversationResult.itemType + conversationResult.itemId

    override fun itemId(stanzaId: String): ItemInfoDAO {
        // The first two characters of the stanza id hold the item type
        if (stanzaId.length > 2) {
            // For ab123 the type is ab, the id is 123, and the whole stanza id is kept as the
            // third value.
            val itemType = stanzaId.substring(0, 2)
            val itemId =
                stanzaId.substring(2)
            return ItemInfoDAO(
                itemType,
                itemId,
                stanzaId
            )
        }

        // A string of two characters or fewer is not split. For ab the type is null, the id is ab,
        // and the third value is ab.
        return ItemInfoDAO(null, stanzaId, stanzaId)
    }
}
