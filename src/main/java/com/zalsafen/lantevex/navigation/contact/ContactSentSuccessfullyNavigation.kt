/*
 * Shows the contact-sent confirmation for a result from the given Activity. It passes along the
 * email, the alert flag, the property key, the purchase type, the ad flags and the origin page.
 */
package com.zalsafen.lantevex.navigation.contact

import android.app.Activity
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

interface ContactSentSuccessfullyNavigation {
    fun showFromForResult(
        activity: Activity,
        email: String,
        hasAlertCreated: Boolean,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    )
}
