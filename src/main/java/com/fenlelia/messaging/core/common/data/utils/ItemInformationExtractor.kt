/*
 * Derives an item key from each kind of conversation model and from a stanza id. Implementations
 * choose whether the key is the id alone or the type followed by the id.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

interface ItemInformationExtractor {
    fun itemId(conversationModel: Conversation): String
    /**
     * The return type is nullable here, though ItemTypeIdExtractor narrows it to a non-null
     * String.
     */
    fun itemId(itemDataUi: ItemDataUi): String?
    fun itemId(conversationResult: ConversationResult): String
    fun itemId(stanzaId: String): ItemInfoDAO
}
