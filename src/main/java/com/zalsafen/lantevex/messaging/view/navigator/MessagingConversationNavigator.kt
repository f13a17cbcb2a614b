/*
 * Navigation out of a messaging conversation, either to a property or to the login screen.
 */
package com.zalsafen.lantevex.messaging.view.navigator

import android.content.Context

import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

interface MessagingConversationNavigator {

    fun goToProperty(context: Context, propertyKey: PropertyKeyViewModel)

    fun goToLoginScreen()

}
