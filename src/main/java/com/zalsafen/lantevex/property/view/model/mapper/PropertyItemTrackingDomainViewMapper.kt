/*
 * Builds the tracking view model for one listing by copying fields from the tracking domain model.
 * The caller supplies the purchase, category and client types separately.
 */
package com.zalsafen.lantevex.property.view.model.mapper

import com.zalsafen.lantevex.properties.common.domain.model.PropertyTrackingDomainModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType

class PropertyItemTrackingDomainViewMapper() {

    /**
     * The three enum arguments do not come from the domain model and are passed through unchanged.
     */
    fun map(
        propertyTracking: PropertyTrackingDomainModel,
        purchaseType: PurchaseType,
        categoryType: CategoryType,
        clientType: ClientType,
    ): PropertyItemTrackingViewModel {
        // Three flags change name on the way: isPremiumPosition becomes isPremium, isOpportunityAd
        // becomes isOpportunity and isHighlightedAd becomes isHighlight. Every other field keeps
        // its name and value.
        return PropertyItemTrackingViewModel(
            company = propertyTracking.company,
            adPublisherId = propertyTracking.adPublisherId,
            purchaseType = purchaseType,
            categoryType = categoryType,
            isPremium = propertyTracking.isPremiumPosition,
            isTop = propertyTracking.isTop,
            isOpportunity = propertyTracking.isOpportunityAd,
            isHighlight = propertyTracking.isHighlightedAd,
            clientType = clientType,
            realEstateAdId = propertyTracking.realEstateAdId,
            highlightTypes = propertyTracking.highlightTypes,
            publisherId = propertyTracking.publisherId,
            packType = propertyTracking.packType,
        )
    }
}
