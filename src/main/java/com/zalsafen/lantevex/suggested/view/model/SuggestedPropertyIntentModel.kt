/*
 * Holds the values a suggested-property screen is opened with; the property key and purchase type
 * may be null, while the ad flags and origin page type are always present.
 */
package com.zalsafen.lantevex.suggested.view.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

class SuggestedPropertyIntentModel(
    val propertyKeyPresentationModel: PropertyKeyPresentationModel?,
    val purchaseType: PurchaseType?,
    val isPremiumAd: Boolean,
    val isAdvancedAd: Boolean,
    val originPageType: PageType
)
