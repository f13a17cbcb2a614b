/*
 * Builds item keys by joining an item type with an item id, and splits stanza ids back into those
 * two parts. The overloads take different conversation sources, but all produce the same
 * type-then-id form.
 */
package com.oblera.domain.messaging.utils

import com.oblera.domain.messaging.model.Conversation
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.ItemDataUi
import com.oblera.domain.messaging.model.ItemInfoDAO
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.source.ConversationRequest

class ItemTypeIdExtractor : ItemIdFromConversationRequest, ItemInformationExtractor {
    override fun itemId(conversationModel: Conversation): String {
        return conversationModel.itemType + conversationModel.itemId
    }

    override fun itemId(
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): ItemInfoDAO {

        // The creation data is used only when the request reports no item type and id and the
        // creation data supplies them. Otherwise the request's own values are used as they are.
        return if (request.hasNoItemTypeAndItemId && createConversationData != null && createConversationData.hasItemTypeAndItemId()) {
            ItemInfoDAO(
                itemType = createConversationData.itemType,
                itemId = createConversationData.itemId,
                fullItemId = createConversationData.itemType + createConversationData.itemId
            )
        } else {
            ItemInfoDAO(
                itemType = request.itemType,
                itemId = request.itemId,
                fullItemId = request.itemType + request.itemId
            )
        }
    }

    override fun itemId(itemDataUi: ItemDataUi): String {
        return itemDataUi.type + itemDataUi.id
    }

    override fun itemId(conversationResult: ConversationResult): String {
        return conversationResult.itemType + conversationResult.itemId
    }

    /**
     * The first two characters are taken as the item type, so "ab123" gives type "ab" and id
     * "123". Ids of two characters or fewer get a null type and keep the whole string as the id.
     */
    override fun itemId(stanzaId: String): ItemInfoDAO {
        return if (stanzaId.length > 2) {
            val itemType = stanzaId.substring(0, 2)
            val itemId = stanzaId.substring(2)

            ItemInfoDAO(
                itemType = itemType,
                itemId = itemId,
                fullItemId = stanzaId
            )

        } else {
            ItemInfoDAO(
                itemType = null,
                itemId = stanzaId,
                fullItemId = stanzaId
            )
        }
    }

}
