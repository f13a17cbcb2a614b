package com.oblera.domain.messaging.repositories.source

/**
 * Identifies a conversation, either by its id or by item type, item id and
 * partner id, together with any custom parameters.
 */
class MessagingConversationInfo(
    override val itemId: String?,
    override val itemType: String?,
    override val conversationId: String?,
    override val partnerId: String,
    override val customParameters: Map<String, String>?
) : ConversationInfo
