/*
 * Whole inbox screen state: the row list plus selection, unread, login, loading and auto-reply
 * flags.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.inbox.data.AutoReplyBar

/**
 * The defaults describe the first frame: no rows, loading true, nothing selected.
 */
data class InboxState(
    val items: List<InboxItem> = emptyList(),
    val selectedItemsCount: Int = 0,
    val isSelectionMode: Boolean = false,
    val hasAnyUnreadConversation: Boolean = false,
    val areSelectedConversationsUnread: Boolean = false,
    val loginRequired: Boolean = false,
    val loading: Boolean = true,
    val hasSelectedScreen: Boolean = false,
    val autoReplyBar: AutoReplyBar? = null,
)
