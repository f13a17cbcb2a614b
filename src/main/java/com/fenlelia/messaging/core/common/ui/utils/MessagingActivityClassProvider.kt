package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

/**
 * Decides which activity each messaging screen opens with; the host app may give its own.
 */
interface MessagingActivityClassProvider {
    fun getConversationActivityIntent(context: Context): Intent

    fun getInboxActivityIntent(context: Context): Intent

    fun getDirectReplyActivityIntent(context: Context, message: NotificationMessage, actionId: String): Intent
}
