/*
 * Routes navigation requests from the conversation screen to the app navigator. Item taps open a
 * property page, taps on a partner profile are ignored, and login requests go to the login screen
 * without using the passed context.
 */
package com.fenlelia.lantevex.messaging.presentation.components

import android.content.Context
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import com.fenlelia.messaging.core.conversation.ui.ConversationRouting
import com.zalsafen.lantevex.navigation.messaging.MessagingConversationNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class MessagingConversationRouting(private val navigator: MessagingConversationNavigator) : ConversationRouting {

    override fun goToItemView(context: Context?, itemType: String, itemId: String, itemTitle: String?, itemPrice: String?, itemImageLink: String?) {
        // Only itemId is used. Type, title, price and image are dropped, and the offer type is
        // left Undefined.
        navigator.goToProperty(context, PropertyKeyPresentationModel(itemId, OfferType.Undefined))
    }

    override fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo) {
        // nothing to do
    }

    override fun goToLoginScreen(context: Context?) {
        navigator.goToLoginScreen()
    }

}
