/*
 * Implements the messaging conversation navigator by handing each request to an injected
 * collaborator: property links go to the single-detail navigation, and login requests go to the
 * auth router.
 */
package com.zalsafen.lantevex.messaging.view.navigator

import android.content.Context

import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.messaging.MessagingConversationNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class MessagingConversationInstalledNavigator(
    private val authRouter: AuthRouter,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
) : MessagingConversationNavigator {
    override fun goToProperty(
        context: Context?,
        propertyKey: PropertyKeyPresentationModel,
    ) {
        // A null context turns the property navigation into a silent no-op, and no error is
        // raised.
        context?.let {
            propertySingleDetailNavigation.startFrom(it, propertyKey)
        }
    }

    override fun goToLoginScreen() {
        authRouter.showLogin()
    }
}
