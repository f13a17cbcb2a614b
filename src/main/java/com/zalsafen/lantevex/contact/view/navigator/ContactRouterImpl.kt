/*
 * Sends the user from a finished contact either to the login screen, started for a result, or to
 * the suggested-properties screen, in both cases from the activity held since construction. Both
 * methods pack the same five arguments, in the same order, into a SuggestedPropertyIntentModel.
 * The two screens therefore receive the same data about the contacted ad and the page the user
 * came from.
 */
package com.zalsafen.lantevex.contact.view.navigator

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactLauncher
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Opens the screens that follow a contact from the activity it was created with.
 */
class ContactRouterImpl(
    private val activity: Activity,
    private val suggestedPropertiesNavigation: SuggestedPropertiesNavigation,
    private val loginAfterContactLauncher: LoginAfterContactLauncher
) : ContactRouter {

    /**
     * The property key and purchase type may be null; they are passed into the intent model as
     * they are.
     */
    override fun goToLoginAfterContact(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // Started for a result, so the login outcome goes back to the held activity, not to the
        // caller of this method.
        loginAfterContactLauncher.startForResultFrom(
            activity,
            SuggestedPropertyIntentModel(
                propertyKeyPresentationModel,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        )
    }

    override fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // The model's arguments are positional, so a change to SuggestedPropertyIntentModel's
        // parameter order could swap the two booleans here without a compile error.
        suggestedPropertiesNavigation.startFrom(
            activity,
            SuggestedPropertyIntentModel(
                propertyKeyPresentationModel,
                purchaseType,
                isPremiumAd,
                isAdvancedAd,
                originPageType
            )
        )
    }
}
