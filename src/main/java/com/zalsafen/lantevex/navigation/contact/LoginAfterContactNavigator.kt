/*
 * Declares a single route to suggested properties. It takes the same five parameters as
 * ContactRouter.goToSuggestedProperties, with no defaults, though the key and purchase type accept
 * null.
 */
package com.zalsafen.lantevex.navigation.contact

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

interface LoginAfterContactNavigator {
    fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    )
}
