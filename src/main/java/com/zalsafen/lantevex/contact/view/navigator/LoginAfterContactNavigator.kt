/*
 * Starts the login-after-contact flow from the view's activity. It wraps an optional property key
 * and purchase type into the intent model that the navigation receives.
 */
package com.zalsafen.lantevex.contact.view.navigator

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigation
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetActivity
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class LoginAfterContactNavigator(private val loginAfterContactNavigation: LoginAfterContactNavigation) {

    fun goToLoginAfterContact(view: NavigationAwareView?, model: PropertyKeyViewModel? = null, type: PurchaseType? = null) {
        // Silently skips navigation when the view is null or has no activity; model and type may
        // both stay null.
        view?.safeGetActivity()?.let { activity ->
            loginAfterContactNavigation.startFrom(activity, SuggestedPropertyIntentModel(
                model, type))
        }
    }
}
