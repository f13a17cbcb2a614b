/*
 * Declares the navigation callbacks the conversation screen uses to open the login screen, an item
 * view and the partner profile. It also declares two default flags that are read from boolean
 * resources. NullConversationRouting implements the three navigation methods by only logging under
 * "MESSAGING_TAG", so it navigates nowhere.
 */
package com.oblera.domain.messaging.ui.conversation

import android.content.Context
import com.oblera.domain.messaging.repositories.source.ConversationInfo
import com.oblera.domain.messaging.ui.R
import timber.log.Timber

internal interface ConversationRouting {
    fun goToLoginScreen(context: Context?)
    fun goToItemView(
        context: Context?, itemType: String, itemId: String,
        itemTitle: String?, itemPrice: String?, itemImageLink: String?
    )

    fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo)
    /**
     * This method needs a non-null Context, unlike the other members.
     */
    fun shouldShowOfflineBar(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.mc_show_offline_bar_in_conversation)
    }

    fun openKeyboardForNewConversation(context: Context?): Boolean {
        // A null context gives false, so the keyboard stays closed.
        return context?.resources?.getBoolean(R.bool.mc_open_keyboard_new_conversation) ?: false
    }

    /**
     * The two resource flags are inherited from the interface unchanged.
     */
    class NullConversationRouting : ConversationRouting {
        override fun goToLoginScreen(context: Context?) {
            Timber.tag("MESSAGING_TAG").d("goToLoginScreen")
        }

        override fun goToItemView(
            context: Context?, itemType: String, itemId: String,
            itemTitle: String?, itemPrice: String?, itemImageLink: String?
        ) {
            Timber.tag("MESSAGING_TAG").d("goToItemView: itemId: $itemId")
        }

        override fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo) {
            Timber.tag("MESSAGING_TAG").d("goToPartnerProfile: conversationInfo: $conversationInfo")
        }


    }
}
