/*
 * Opens the contact success screen that offers login, passing the contact email, alert flag,
 * property key, purchase type, ad flags and origin page through its intent.
 */
package com.zalsafen.lantevex.contact.view.installed.navigator

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.contact.view.ui.ContactSuccessWithLoginActivity
import com.zalsafen.lantevex.navigation.contact.ContactSentSuccessfullyNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

class ContactSentSuccessfullyNavigationImpl : ContactSentSuccessfullyNavigation {
    override fun showFromForResult(
        activity: Activity,
        email: String,
        hasAlertCreated: Boolean,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
        // Started for a result with request code 3301, so the calling activity gets the outcome in
        // onActivityResult under that code and must match it there.
        activity.startActivityForResult(
            ContactSuccessWithLoginActivity.getIntent(
                activity, email, hasAlertCreated,
                propertyKeyPresentationModel, purchaseType, isPremiumAd, isAdvancedAd, originPageType
            ),
            3301
        )
    }
}
