/*
 * A ContactRouter whose navigation methods both have empty bodies. In the instant app, routing to
 * suggested properties or to login after a contact does nothing.
 */
package com.zalsafen.lantevex.contact.ui.navigator

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

class ContactInstantRouter : ContactRouter {

    /**
     * Every argument is ignored; the call returns without any navigation or side effect.
     */
    override fun goToSuggestedProperties(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
    }

    override fun goToLoginAfterContact(
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType
    ) {
    }
}
