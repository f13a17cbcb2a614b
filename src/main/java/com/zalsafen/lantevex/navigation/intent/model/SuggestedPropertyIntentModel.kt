/*
 * Carries the two optional values that InternalAppNavigator sends as extras when opening the
 * suggested post-contact screen.
 */
package com.zalsafen.lantevex.navigation.intent.model

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class SuggestedPropertyIntentModel(
        val propertyKeyViewModel: PropertyKeyViewModel?,
        val purchaseType: PurchaseType?
) {
    companion object
}
