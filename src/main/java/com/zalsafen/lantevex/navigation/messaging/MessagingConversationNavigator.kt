/*
 * Declares exits from a messaging conversation: a property by key, with a Context that may be
 * null, or the login screen.
 */
package com.zalsafen.lantevex.navigation.messaging

import android.content.Context
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface MessagingConversationNavigator {
    fun goToProperty(context: Context?, propertyKey: PropertyKeyPresentationModel)
    fun goToLoginScreen()
}
