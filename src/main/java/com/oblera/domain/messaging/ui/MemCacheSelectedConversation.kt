/*
 * Keeps at most one selected conversation in memory and answers whether a given conversation
 * matches it. Matching uses the server id when possible and otherwise falls back to item id, item
 * type and partner id.
 */
package com.oblera.domain.messaging.ui

import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.utils.isNull

class MemCacheSelectedConversation : MessagingMemCacheSelectedConversation {

    override var conversationSelected: ConversationModel? = null

    override fun isEmpty(): Boolean {
        return conversationSelected == null
    }

    /**
     * Example: two models with different non-null server ids fail both branches. A selected model
     * whose server id is null matches any model with equal item id, item type and partner id.
     */
    override fun isConversationSelected(conversationModel: ConversationModel): Boolean {
        return null != conversationSelected &&
                ((!conversationModel.conversationServerId.isNull() && conversationSelected?.conversationServerId == conversationModel.conversationServerId)
                || ((conversationSelected?.conversationServerId.isNull() || conversationModel.conversationServerId.isNull())
                        && conversationSelected?.itemId == conversationModel.itemId
                        && conversationSelected?.itemType == conversationModel.itemType
                        && conversationSelected?.partnerId == conversationModel.partnerId))
    }

    /**
     * With nothing selected the left side is null, so a non-null id never matches.
     */
    override fun isConversationSelected(conversationId: String): Boolean {
        return conversationSelected?.conversationServerId == conversationId
    }

    override fun clear() {
        conversationSelected = null
    }

}
