package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Hands a messaging push to the screens that are open (the handler pool); when none of them
 * handles it, the default handler shows it as a notification. Pushes addressed to another user
 * than the logged one, or that arrive while no user is logged, are dropped.
 */
class NotificationCenter(
    private val handlerPool: NotificationHandlerPool,
    private val defaultNotificationHandler: NotificationHandler,
    private val getUserId: GetUserIdUseCase,
    private val coroutineContext: CoroutineContext,
) {

    fun processNotification(notification: MessagingNotification) {
        CoroutineScope(coroutineContext).launch {
            val userId = runCatching { getUserId() }.getOrNull()
            if (userId == null) {
                Timber.tag("MESSAGING_TAG").d("processNotification: no logged user")
                return@launch
            }
            if (!notification.toUserId.isNullOrEmpty() && notification.toUserId != userId) {
                Timber.tag("MESSAGING_TAG").d("processNotification: notification for another user")
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (!handlerPool.notify(notification)) {
                    defaultNotificationHandler.notify(notification)
                }
            }
        }
    }
}
