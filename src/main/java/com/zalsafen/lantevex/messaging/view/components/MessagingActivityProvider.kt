/*
 * Tells the messaging library which app activities to open by building explicit intents that
 * target the conversation and inbox screens.
 */
package com.zalsafen.lantevex.messaging.view.components

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.zalsafen.lantevex.messaging.view.ui.ConversationActivity
import com.zalsafen.lantevex.messaging.view.ui.MyInboxActivity

class MessagingActivityProvider : MessagingActivityClassProvider {
    /**
     * Returns a fresh explicit intent with no extras or flags set here, so callers add any data
     * themselves.
     */
    override fun getConversationActivityIntent(context: Context): Intent {
        return Intent(context, ConversationActivity::class.java)
    }

    /**
     * Same pattern for the inbox screen, again with nothing attached to the intent.
     */
    override fun getInboxActivityIntent(context: Context): Intent {
        return Intent(context, MyInboxActivity::class.java)
    }

    override fun getDirectReplyActivityIntent(
        context: Context,
        message: NotificationMessage,
        actionId: String
    ): Intent {
        TODO("not implemented")
    }
}
