/*
 * Plain ConversationInfo carrying item, conversation and partner identifiers plus optional custom
 * parameters; only partnerId must be non-null.
 */
package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo

class MessagingConversationInfo(
    override val itemId: String?,
    override val itemType: String?,
    override val conversationId: String?,
    override val partnerId: String,
    override val customParameters: Map<String, String>?
) : ConversationInfo
