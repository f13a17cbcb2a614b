package com.fenlelia.messaging.core.conversation.data.datasource

/**
 * What the host app is told about a conversation when it opens the partner's profile.
 */
interface ConversationInfo {
    val itemId: String?
    val itemType: String?
    val conversationId: String?
    val partnerId: String
    val customParameters: Map<String, String>?
}
