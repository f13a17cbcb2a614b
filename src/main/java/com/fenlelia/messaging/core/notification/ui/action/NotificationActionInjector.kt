package com.fenlelia.messaging.core.notification.ui.action

import androidx.core.app.NotificationCompat
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

/**
 * Contract of class to manage general actions of notification.
 */
public interface NotificationActionInjector {

    /**
     * Execute the use case
     *
     * @param builder to execute used in order to inject notification actions.
     * @param notificationMessage to used as parameter for actions.
     * @param hasReplyAction to inject the reply button (optional by default true)
     * @return [NotificationCompat.Builder] to injected actions.
     */
    public fun execute(
        builder: NotificationCompat.Builder,
        notificationMessage: NotificationMessage?,
        hasReplyAction: Boolean = true
    ): NotificationCompat.Builder
}
