/*
 * Maps the messaging library's requests for screens to this app's activities by returning explicit
 * intents for the conversation and inbox screens.
 */
package com.fenlelia.lantevex.messaging.presentation.components

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity
import com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class MessagingActivityProvider : MessagingActivityClassProvider {

    /**
     * Returns an explicit intent with no extras or flags set.
     */
    override fun getConversationActivityIntent(context: Context): Intent {
        return Intent(context, ConversationActivity::class.java)
    }

    override fun getDirectReplyActivityIntent(
        context: Context,
        message: NotificationMessage,
        actionId: String
    ): Intent = TODO("not implemented")

    /**
     * Like the conversation intent, this one targets the inbox activity with no extras or flags.
     */
    override fun getInboxActivityIntent(context: Context): Intent {
        return Intent(context, MyInboxActivity::class.java)
    }

}
