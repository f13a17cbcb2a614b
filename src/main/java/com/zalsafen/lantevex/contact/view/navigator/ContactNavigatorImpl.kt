/*
 * Sends the contact flow on to its follow-up screens, always from the single activity given at
 * construction. Both methods wrap the property key and purchase type in a
 * SuggestedPropertyIntentModel. Either value may be null. The two methods differ only in which
 * injected navigation receives that model.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.contact.ContactNavigator
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigation
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class ContactNavigatorImpl(
    private val activity: Activity,
    private val suggestedPropertiesNavigation: SuggestedPropertiesNavigation,
    private val loginAfterContactNavigation: LoginAfterContactNavigation
) : ContactNavigator {

    /**
     * Passes the property key and purchase type on unchanged, so the suggestions screen gets
     * exactly the values the contact flow had.
     */
    override fun goToSuggestedProperties(propertyKeyViewModel: PropertyKeyViewModel?, purchaseType: PurchaseType?) {
        suggestedPropertiesNavigation.startFrom(
            activity,
            SuggestedPropertyIntentModel(propertyKeyViewModel, purchaseType)
        )
    }

    /**
     * Builds the same SuggestedPropertyIntentModel as goToSuggestedProperties, but hands it to the
     * login navigation.
     */
    override fun goToLoginAfterContact(propertyKeyViewModel: PropertyKeyViewModel?, purchaseType: PurchaseType?) {
        loginAfterContactNavigation.startFrom(
            activity,
            SuggestedPropertyIntentModel(propertyKeyViewModel, purchaseType)
        )
    }
}
