/*
 * Wraps a NotificationHandlerPool so callers can add or remove their own handlers, or receive
 * notifications as a Flow instead. Each collection of flow() registers its own handler and keeps
 * it in the pool only while that collection is active.
 */
package com.fenlelia.messaging.core.common.ui.actions

import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.NotificationHandlerPool
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class RegisterToNotificationHandlerPool(
    private val notificationHandlerPool: NotificationHandlerPool
) {

    fun register(notificationHandler: NotificationHandler) {
        notificationHandlerPool.register(notificationHandler)
    }

    fun unregister(notificationHandler: NotificationHandler) {
        notificationHandlerPool.unregister(notificationHandler)
    }

    /**
     * Collecting twice registers two separate callbacks. Cancelling a collector closes its
     * channel, which runs awaitClose and removes that collector's callback.
     */
    fun flow(): Flow<MessagingNotification> = callbackFlow {
        val callback = NotificationHandler { notification ->
            // Emit the new notification
            trySend(notification)
            false
        }

        // Register callback for sending notifications back
        notificationHandlerPool.register(callback)

        // Wait for channel to be closed
        awaitClose {
            // Unregister callback
            notificationHandlerPool.unregister(callback)
        }
    }
}
