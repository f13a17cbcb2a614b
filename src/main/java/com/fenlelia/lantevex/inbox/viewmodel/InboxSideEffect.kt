/*
 * A single inbox event carrying the unread notification count.
 */
package com.fenlelia.lantevex.inbox.viewmodel

sealed class InboxSideEffect {
    data class UnreadNotifications(val unreadNotifications: Int) : InboxSideEffect()
}
