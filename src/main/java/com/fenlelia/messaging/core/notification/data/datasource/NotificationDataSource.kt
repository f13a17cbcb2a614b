/*
 * Declares storage of notification messages keyed by a conversation id that may be null, with
 * lookup, a presence check, two ways to add and removal by id.
 */
package com.fenlelia.messaging.core.notification.data.datasource

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface NotificationDataSource {
    fun get(conversationId: String?): Collection<NotificationMessage>?
    fun contains(conversationId: String?): Boolean
    fun add(conversationId: String?, notification: MessagingNotification): Boolean
    fun add(conversationId: String?, notification: NotificationMessage): Boolean
    fun remove(conversationId: String?)
}
