/*
 * Routes navigation requests from the messaging conversation screen to the app navigator. Item
 * taps open a property screen keyed by the item id with an undefined offer type, and login
 * requests go to the login screen.
 */
package com.zalsafen.lantevex.messaging.view.components

import android.content.Context
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import com.fenlelia.messaging.core.conversation.ui.ConversationRouting
import com.zalsafen.lantevex.navigation.messaging.MessagingConversationNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class MessagingConversationRouting(private val navigator: MessagingConversationNavigator) : ConversationRouting {

    override fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo) {

    }

    override fun goToItemView(
        context: Context?,
        itemType: String,
        itemId: String,
        itemTitle: String?,
        itemPrice: String?,
        itemImageLink: String?
    ) {
        // Only itemId is used: the type, title, price and image link are dropped, and a null
        // context is passed through unchanged.
        navigator.goToProperty(context, PropertyKeyPresentationModel(itemId, OfferType.Undefined))
    }

    override fun goToLoginScreen(context: Context?) {
        navigator.goToLoginScreen()
    }
}
