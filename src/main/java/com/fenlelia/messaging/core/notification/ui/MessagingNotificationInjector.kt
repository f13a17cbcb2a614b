/*
 * Builds the intent for a notification message by passing the conversation activity intent from
 * the class provider and the message's conversation id to the conversation intent injector.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

open class MessagingNotificationInjector(
    private val conversationIntentInjector: ConversationIntentInjector,
    private val context: Context,
    private val activityClassProvider: MessagingActivityClassProvider
) : NotificationIntentInjector {

    override fun execute(notificationMessage: NotificationMessage): Intent {
        // The conversation id must be set; a null id throws NullPointerException before any intent
        // is built.
        return conversationIntentInjector.execute(
            activityClassProvider.getConversationActivityIntent(context),
            notificationMessage.conversationId!!
        )
    }
}
