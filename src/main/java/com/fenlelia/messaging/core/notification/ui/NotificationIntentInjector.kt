package com.fenlelia.messaging.core.notification.ui

import android.content.Intent
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

/**
 * Builds the Intent that a tap on the notification message opens.
 */
interface NotificationIntentInjector {
    fun execute(notificationMessage: NotificationMessage): Intent
}
