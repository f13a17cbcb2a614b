/*
 * Opens the suggested post-contact screen by building a NavigatorIntent for an internal deep-link
 * URI and starting it from the view's context. Nothing happens when the view is null.
 */
package com.zalsafen.lantevex.navigation.navigator

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.deepLink.patterns.InternalDeepLinkPatterns
import com.zalsafen.lantevex.navigation.intent.NavigatorIntent
import com.zalsafen.lantevex.navigation.intent.model.SuggestedPropertyIntentModel

class InternalAppNavigator {

    fun goToSuggestedPostContact(intentModel: SuggestedPropertyIntentModel, view: NavigationAwareView?) {
        view?.let {
            val intent = NavigatorIntent(
                    view.navigationContext,
                    InternalDeepLinkPatterns.SUGGESTED_POST_CONTACT.uri
            )
            // A null field is skipped by addExtra, and a purchaseType that is not a type the
            // Bundle copy handles is dropped later.
            intent.addExtra("EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY", intentModel.propertyKeyViewModel)
            intent.addExtra("EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID", intentModel.purchaseType)
            // Starting uses safeGetContext, and no activity starts if it returns null.
            safeGetContext(view)?.startActivity(intent.intent)
        }
    }
}
