package com.zalsafen.lantevex.properties.view.tracker.mapper

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.trackingModel
import com.zalsafen.lantevex.tracking.model.Merchan

class PropertiesListImpressionsMerchansMapper {
    /**
     * Gives one result per impression, in the same order. An entry is null when its item has no
     * tracking model.
     */
    fun map(impressions: List<ItemImpression<ItemPresentationModel>>) =
        impressions.map { impression -> mapImpression(impression) }

    private fun mapImpression(impression: ItemImpression<ItemPresentationModel>) =
        map(
            impression.item.propertyKey,
            impression.item.trackingModel,
            impression.adapterPosition
        )

    /**
     * Returns null when tracking is null, so a card without tracking data yields no Merchan.List.
     * position is the raw adapter position and listPositionPage is its page. For example, if the page
     * size were 30, position 45 would give page 2.
     */
    fun map(
        propertyKey: PropertyKeyPresentationModel,
        tracking: PropertyItemTrackingViewModel?,
        position: Int
    ) = tracking?.let { track ->
        Merchan.List(
            propertyId = propertyKey.propertyId,
            categoryType = track.categoryType.trackingName,
            categorySubType = track.categoryType.categorySubtypeTrackingName,
            listPosition = position,
            listPositionPage = position.mapListPositionPage(),
            premiumPosition = track.isPremium,
            highlightPosition = track.isHighlight,
            opportunityPosition = track.isOpportunity,
            isTopPosition = track.isTop,
            company = track.company,
            adPublisherId = track.adPublisherId,
            transactionType = propertyKey.offerType.trackingName,
            sellType = track.purchaseType.toSellType(),
            realEstateAdId = track.realEstateAdId,
            highlightType = track.highlightTypes,
            publisherId = track.publisherId
        )
    }

    // 1-based page number for a zero-based adapter position
    private fun Int.mapListPositionPage(): Int = (this / PageSize.defaultList.value) + 1
}
