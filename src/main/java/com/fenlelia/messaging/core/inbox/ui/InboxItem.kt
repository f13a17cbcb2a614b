/*
 * Immutable data for one inbox row, identified by its key.
 */
package com.fenlelia.messaging.core.inbox.ui

import java.util.Date

data class InboxItem(
    val key: InboxItemKey,
    val itemImageUrl: String?,
    val avatarImageUrl: String?,
    val partnerName: String?,
    val isPartnerBlocked: Boolean,
    val itemName: String?,
    val messagePreview: String?,
    val attachmentCount: Int,
    val unreadMessagesCount: Int,
    val lastMessageDate: Date?,
    val isSelected: Boolean,
    val integrationIconResource: Int?,
    val integrationIconUrl: String?,
    val isTyping: Boolean,
    val isSelectedScreen: Boolean,
) {
    /**
     * Set at construction: 3 unread gives true, 0 or less gives false; as a body property it is
     * left out of equals and toString.
     */
    val hasUnreadMessages = unreadMessagesCount > 0
}
