/*
 * Keeps notifications in memory, grouped by conversationId. Each group is an insertion-ordered
 * synchronized set, so duplicates by equality are stored once. Adds and reads lock on the
 * instance, which makes group creation and copying consistent. Readers get ArrayList copies, so
 * later adds don't change a collection already returned. contains and remove take no lock and work
 * on the concurrent map directly.
 */
package com.oblera.domain.messaging.ui.notification

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull
import io.reactivex.Observable
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * An in-memory cache of [NotificationMessage] per conversationId
 */
class MemCacheNotificationDataSource : NotificationDataSource {

    /**
     * Maps each conversationId to the notifications added for it, in insertion order.
     */
    private val notificationsMap: ConcurrentHashMap<String, MutableSet<NotificationMessage>> = ConcurrentHashMap()

    override fun contains(conversationId: String?): Boolean {
        return conversationId.isNotNull() && notificationsMap.containsKey(conversationId)
    }

    override fun add(conversationId: String?, notification: NotificationMessage): Boolean {
        // Null or blank ids are rejected and nothing is stored.
        if (conversationId.isNullOrBlank()) {
            return false
        }
        // The lock makes the check and creation one step, so two concurrent adds for a new
        // conversation share one set.
        synchronized(this@MemCacheNotificationDataSource) {
            if (!notificationsMap.containsKey(conversationId)) {
                notificationsMap[conversationId] = Collections.synchronizedSet(LinkedHashSet())
            }
            // Returns true only when the notification was not already in the set.
            return notificationsMap[conversationId]?.add(notification) == true
        }
    }

    override fun add(conversationId: String?, notification: MessagingNotification): Boolean {
        // Wraps the notification in a NotificationMessage so both add overloads store the same
        // type.
        val notificationMessage = NotificationMessage(notification)
        return add(conversationId, notificationMessage)
    }

    override fun get(conversationId: String?): Collection<NotificationMessage>? {
        // Returns null for an id that fails isNotEmpty. An unknown id yields an empty list
        // instead.
        return if (conversationId.isNotEmpty()) synchronizedGet(conversationId) else null
    }

    override fun getObservable(conversationId: String?): Observable<NotificationMessage> {
        // For an unknown id, the observable emits nothing and completes.
        return if (conversationId.isNotEmpty() && notificationsMap.containsKey(conversationId)) {
            Observable.fromIterable(synchronizedGet(conversationId))
        } else {
            Observable.empty()
        }
    }

    /**
     * Returns a copy of the notifications cached for the conversation.
     */
    private fun synchronizedGet(conversationId: String?) : Collection<NotificationMessage> {
        if (!conversationId.isNullOrEmpty() && notificationsMap.containsKey(conversationId)) {
            synchronized(this@MemCacheNotificationDataSource) {
                // remove does not lock, so an entry can disappear between containsKey and this
                // read. In that case an empty list is returned.
                val set = notificationsMap[conversationId] ?: return ArrayList()
                return ArrayList<NotificationMessage>(set)
            }
        }
        return ArrayList()
    }

    override fun remove(conversationId: String?) {
        if (contains(conversationId)) {
            // Drops the whole group for the conversation. Null or unknown ids are ignored.
            notificationsMap.remove(conversationId)
        }
    }
}
