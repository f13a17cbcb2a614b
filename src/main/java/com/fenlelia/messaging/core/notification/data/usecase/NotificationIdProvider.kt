/*
 * Maps a conversation id to its hash code, or 0 for null.
 */
package com.fenlelia.messaging.core.notification.data.usecase

class NotificationIdProvider {
    fun execute(conversationId: String?) = conversationId?.hashCode() ?: 0
}
