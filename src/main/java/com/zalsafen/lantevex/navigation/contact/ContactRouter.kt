/*
 * Declares where the contact flow can lead: login after contact, or suggested properties. Both
 * take the same ad flags and origin page.
 */
package com.zalsafen.lantevex.navigation.contact

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

interface ContactRouter {
    /**
     * Property key and purchase type default to null here, unlike goToSuggestedProperties, so
     * callers may omit them.
     */
    fun goToLoginAfterContact(
        propertyKeyPresentationModel: PropertyKeyPresentationModel? = null,
        purchaseType: PurchaseType? = null,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    )

    fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    )
}
