/*
 * Derives the id for a conversation's error notification by appending a suffix string resource to
 * the conversation id and passing the result to NotificationIdProvider.
 */
package com.fenlelia.messaging.core.notification.ui.action

import android.content.Context
import com.fenlelia.messaging.core.notification.data.usecase.NotificationIdProvider
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider

public open class NotificationErrorIdProvider(
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val context: Context,
    private val notificationIdProvider: NotificationIdProvider
) {

    public open fun execute(conversationId: String?): Int {
        // A null conversationId is joined as the text "null".
        return notificationIdProvider.execute(conversationId + context.getString(resourceProvider.notificationIdErrorSuffix))
    }
}
