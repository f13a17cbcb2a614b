/*
 * Creates the inbox screen intents. startFrom builds and starts the inbox list itself.
 * getOpenConversationIntent only builds the conversation intent and leaves starting it to the
 * caller.
 */
package com.fenlelia.lantevex.inbox.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.inbox.ui.ConversationActivity
import com.fenlelia.lantevex.inbox.ui.InboxActivity
import com.zalsafen.lantevex.navigation.inbox.InboxNavigation

internal class InboxNavigationImpl : InboxNavigation {

    override fun startFrom(context: Context, newTask: Boolean) {
        val intent = Intent(context, InboxActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
        // start the screen. Assigning flags replaces any flags set earlier.
        if (newTask) {
            intent.run {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context.startActivity(intent)
    }

    override fun getOpenConversationIntent(context: Context, channelId: String, channelUUid: String): Intent =
        ConversationActivity.getIntent(context, channelId, channelUUid)
}
