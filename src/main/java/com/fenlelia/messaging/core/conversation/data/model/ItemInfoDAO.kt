package com.fenlelia.messaging.core.conversation.data.model

/**
 * The item a message or request points at: its type, its id and the composite id (type and id
 * together) that conversations are matched by; any of them may be unknown.
 */
data class ItemInfoDAO(
    val itemType: String?,
    val itemId: String?,
    val compositeId: String?
)
