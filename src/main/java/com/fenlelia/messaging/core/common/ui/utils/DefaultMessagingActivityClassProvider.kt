/*
 * Builds the launch intents for the conversation, inbox and direct-reply screens by delegating to
 * each activity's own newIntent factory, so callers go through the provider rather than naming
 * activity classes. The class is open, so a subclass can override one method to send one screen
 * elsewhere and keep the other two.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import com.fenlelia.messaging.core.inbox.ui.InboxActivity
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.fenlelia.messaging.core.notification.ui.ui.DirectReplyActivity

/**
 * Default implementation of [MessagingActivityClassProvider] creating the intents for all activities
 */
open class DefaultMessagingActivityClassProvider : MessagingActivityClassProvider {

    companion object {
        /**
         * Returns a fresh instance on every call rather than a shared one.
         */
        fun create(): DefaultMessagingActivityClassProvider =
            DefaultMessagingActivityClassProvider()
    }

    override fun getConversationActivityIntent(context: Context): Intent =
        ConversationActivity.newIntent(context)

    override fun getInboxActivityIntent(context: Context): Intent =
        InboxActivity.newIntent(context)

    override fun getDirectReplyActivityIntent(
        context: Context,
        message: NotificationMessage,
        actionId: String
    ): Intent = DirectReplyActivity.newIntent(context, message, actionId)
}
