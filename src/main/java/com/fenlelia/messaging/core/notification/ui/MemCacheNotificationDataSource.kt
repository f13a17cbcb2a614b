/*
 * Caches notification messages in memory, grouped by conversation id. Each group is an
 * insertion-ordered set, so messages equal by equals are kept once. Adds and copy-out reads lock
 * on the instance on top of the concurrent map, and get returns a fresh list, so later changes
 * never reach a caller's result.
 */
package com.fenlelia.messaging.core.notification.ui

import androidx.annotation.VisibleForTesting

import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

@VisibleForTesting
class MemCacheNotificationDataSource : NotificationDataSource {
    private val notificationsMap = ConcurrentHashMap<String, MutableSet<NotificationMessage>>()

    override fun contains(conversationId: String?): Boolean =
        conversationId.isNotNull() && notificationsMap.containsKey(conversationId)

    override fun add(
        conversationId: String?,
        notification: MessagingNotification,
    ): Boolean = add(conversationId, NotificationMessage(notification))

    override fun add(
        conversationId: String?,
        notification: NotificationMessage,
    ) = if (!conversationId.isNullOrBlank()) {
        // The check-then-create runs under the lock so that two adders for a new id cannot each
        // install a set and lose one message.
        synchronized(this) {
            if (!notificationsMap.containsKey(conversationId)) {
                val set =
                    Collections.synchronizedSet(LinkedHashSet<NotificationMessage>())
                notificationsMap[conversationId] = set
            }
            notificationsMap[conversationId]?.add(notification) ?: false
        }
    } else {
        false
    }

    override fun get(conversationId: String?): List<NotificationMessage>? =
        if (conversationId.isNotEmpty()) {
            synchronizedGet(conversationId)
        } else {
            null
        }

    private fun synchronizedGet(conversationId: String?): List<NotificationMessage> =
        if (conversationId.isNullOrEmpty() || !notificationsMap.containsKey(conversationId)) {
            emptyList()
        } else {
            synchronized(this) {
                ArrayList(notificationsMap[conversationId] ?: emptySet<NotificationMessage>())
            }
        }

    /**
     * Drops the conversation's whole set, and does nothing for null or unknown ids.
     */
    override fun remove(conversationId: String?) {
        if (contains(conversationId)) {
            notificationsMap.remove(conversationId)
        }
    }
}
