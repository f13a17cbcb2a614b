/*
 * After login following a contact, hands the user on to suggested properties. The activity comes
 * from the constructor, so one instance serves one screen. Each call wraps the property and ad
 * details into an intent model and lets the injected navigation start the screen.
 */
package com.zalsafen.lantevex.contact.view.installed.navigator

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactNavigator
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.tracking.model.PageType

class LoginAfterContactNavigatorImpl(
    private val activity: Activity,
    private val suggestedPropertiesNavigation: SuggestedPropertiesNavigation
) : LoginAfterContactNavigator {

    override fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // Arguments are passed by position, so their order must match the model's constructor.
        suggestedPropertiesNavigation.startFrom(
            activity = activity,
            suggestedPropertyIntentModel = SuggestedPropertyIntentModel(
                propertyKeyPresentationModel,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        )
    }
}
