/*
 * Inbox screen states: chat with a banner-visibility flag, or news.
 */
package com.fenlelia.lantevex.inbox.viewmodel

sealed class InboxState {

    data class Chat(
        val isNotificationBannerVisible: Boolean
    ) : InboxState()

    data object News : InboxState()
}
