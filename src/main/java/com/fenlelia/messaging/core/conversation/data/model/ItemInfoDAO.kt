package com.fenlelia.messaging.core.conversation.data.model

/**
 * The item a message or request points at: its type, its id and the id the host app knows the
 * ad by (its id, or type and id together where types share ids); any of them may be unknown.
 */
data class ItemInfoDAO(
    val itemType: String?,
    val itemId: String?,
    val siteItemId: String?
)
