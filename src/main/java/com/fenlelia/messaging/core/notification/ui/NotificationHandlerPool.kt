package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The handlers that the open screens (conversation, direct reply, inbox) register while they are
 * shown. A push is offered to the most recently registered handler first; the first one that
 * answers true has handled it.
 */
class NotificationHandlerPool {

    private val handlers = CopyOnWriteArrayList<NotificationHandler>()

    fun register(notificationHandler: NotificationHandler) {
        if (!handlers.contains(notificationHandler)) {
            handlers.add(notificationHandler)
        }
    }

    fun unregister(notificationHandler: NotificationHandler) {
        handlers.remove(notificationHandler)
    }

    fun clear() {
        handlers.clear()
    }

    /**
     * Offers the notification to every registered handler, newest first, until one handles it.
     * True when a handler did.
     */
    fun notify(notification: MessagingNotification): Boolean {
        return handlers.reversed().any { it.notify(notification) }
    }
}
