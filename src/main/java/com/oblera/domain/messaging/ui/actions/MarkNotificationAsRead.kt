/*
 * Marks a conversation's incoming notifications as read and emits each notification whose marking
 * succeeded. Notifications are kept only if they are inbound, not yet read and have a message id.
 * Each one goes to MarkMessageAsRead, and only those whose result holds a value are flagged
 * locally with setMarkedAsRead.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.actions.MarkMessageAsRead
import com.oblera.domain.messaging.ui.notification.NotificationDataSource
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull

import io.reactivex.Observable

import java.util.Collections

/**
 * This action marks the incoming notifications that are not marked as read yet as read.
 */
class MarkNotificationAsRead(private val notificationDataSource: NotificationDataSource, private val markMessageAsRead: MarkMessageAsRead) {
    fun execute(conversationId: String): Observable<NotificationMessage> {
        // The flatMap destructures each notification by position: the third component is the
        // message id and the fourth the conversation id. It pairs each notification with a Boolean
        // from the marking result in a one-entry map. Passing true delays errors until the other
        // inner calls finish.
        return notificationDataSource.getObservable(conversationId).filter { it.isDirectionIn && it.isNotMarkedAsRead && it.messageId.isNotEmpty() }
                .flatMap({ (_, _, messageId, conversationId1) -> markMessageAsRead.execute(conversationId1, messageId).toObservable() },
                         { message, result -> Collections.singletonMap(message, result.getOrNull().isNotNull()) },
                         true)
                .filter { it.entries.iterator().next().value }
                .map {
                    // Each map has exactly one entry, so its key is the notification. That
                    // notification is flagged only after the filter kept true results.
                    val markedAsRead = it.entries.iterator().next().key.apply { setMarkedAsRead() }
                    return@map markedAsRead
                }
    }
}
