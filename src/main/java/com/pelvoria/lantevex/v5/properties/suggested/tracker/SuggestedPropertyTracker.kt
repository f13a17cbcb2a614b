/*
 * Sends the analytics for the suggested-properties list through TaggingPlanTracker: the list
 * screen view, a load event for an offer and purchase type, and ad impressions. Each method builds
 * one tracking model and sends it in a single track call.
 */
package com.pelvoria.lantevex.v5.properties.suggested.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Screen

class SuggestedPropertyTracker(
    private val tracker: TaggingPlanTracker,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper
) {

    fun trackSuggestedAdsViewed() {
        tracker.track(Screen.SuggestedViewed())
    }

    fun trackSuggestedAdsLoaded(offerType: OfferType, purchaseType: PurchaseType) {
        // The offer type is sent by its trackingName, and the purchase type goes through the
        // toSellType conversion.
        tracker.track(Event.ListSuggestedLoaded(offerType.trackingName, purchaseType.toSellType()))
    }

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemViewModel.Property>>) {
        // The whole batch of impressions is mapped in one call, so a batch becomes one
        // ListSuggested event.
        val merchans = propertiesListImpressionsMerchansMapper.map(impressions)
        tracker.track(EventAdImpressions.ListSuggested(merchans))
    }

}
