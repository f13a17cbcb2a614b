/*
 * Carries the flat set of values that describe one property listing for tracking: its publisher,
 * its purchase, category and client types, its promotion flags, its highlight types and its pack
 * type.
 */
package com.zalsafen.lantevex.property.view.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.tracking.model.PackType

data class PropertyItemTrackingViewModel(
    val company: String?,
    val adPublisherId: Long?,
    val purchaseType: PurchaseType,
    val categoryType: CategoryType,
    val isPremium: Boolean,
    val isTop: Boolean,
    val isHighlight: Boolean,
    val isOpportunity: Boolean,
    val clientType: ClientType,
    val realEstateAdId: String,
    val highlightTypes: String,
    val publisherId: String?,
    val packType: PackType,
) {
    /**
     * An empty companion lets other code declare static-style extension functions on this type.
     */
    companion object
}
