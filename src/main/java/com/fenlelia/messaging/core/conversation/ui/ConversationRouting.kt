/*
 * Defines where the conversation screen navigates: login, an item's view and the partner's
 * profile. It also has two default settings read from boolean resources. One says whether to open
 * the keyboard for a new conversation, the other whether to show the offline bar.
 * NullConversationRouting is a stand-by implementation. Each of its three navigation methods only
 * writes a debug log line under one tag and does not start any screen.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import timber.log.Timber

interface ConversationRouting {

    fun goToLoginScreen(context: Context?)
    fun goToItemView(
        context: Context?,
        itemType: String,
        itemId: String,
        itemTitle: String?,
        itemPrice: String?,
        itemImageLink: String?
    )

    fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo)

    fun openKeyboardForNewConversation(context: Context?): Boolean {
        // A null context gives false, so the keyboard stays closed.
        return context?.resources?.getBoolean(R.bool.mc_open_keyboard_new_conversation) ?: false
    }

    /**
     * Indicates if the offline bar should be displayed in the conversation.
     * It's defined by a boolean resource.
     */
    fun shouldShowOfflineBar(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.mc_show_offline_bar_in_conversation)
    }

    /**
     * Used where no real routing is set up; only itemId is logged for item views, not the other
     * item details.
     */
    class NullConversationRouting : ConversationRouting {
        override fun goToLoginScreen(context: Context?) {
            Timber.tag("MESSAGING_TAG").d("goToLoginScreen")
        }

        override fun goToItemView(
            context: Context?,
            itemType: String,
            itemId: String,
            itemTitle: String?,
            itemPrice: String?,
            itemImageLink: String?
        ) {
            Timber.tag("MESSAGING_TAG").d("goToItemView: itemId: $itemId")
        }

        override fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo) {
            Timber.tag("MESSAGING_TAG").d("goToPartnerProfile: conversationInfo: $conversationInfo")
        }
    }
}
