/*
 * Reports suggested-properties screen activity to the shared TaggingPlanTracker. Each method
 * builds one screen, event or impression model and passes it to track in a single call. Two
 * methods map their input first: impressions go through the merchans mapper, and share-icon clicks
 * go through the share mapper. The class keeps no state of its own, so its methods can be called
 * in any order.
 */
package com.zalsafen.lantevex.suggested.view.tracker

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.search.EventRecommendedProperty
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class SuggestedPropertyTracker(
    private val tracker: TaggingPlanTracker,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {
    fun trackSuggestedAdsViewed() {
        tracker.track(Screen.SuggestedViewed())
    }

    fun trackSuggestedAdsLoaded(offerType: OfferType, purchaseType: PurchaseType) {
        // The offer type is sent as its trackingName, and the purchase type is converted with
        // toSellType before it goes into the event.
        tracker.track(Event.ListSuggestedLoaded(offerType.trackingName, purchaseType.toSellType()))
    }

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemPresentationModel>>) {
        // The mapper can return null entries. Those are dropped on the next line, so an impression
        // that maps to null is left out rather than sent.
        val listProductListModels: List<Merchan.List?> = propertiesListImpressionsMerchansMapper.map(impressions)
        val eventAdImpressions = EventAdImpressions.ListSuggested(listProductListModels.filterNotNull())
        tracker.track(eventAdImpressions)
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.SuggestedProperty))
    }

    fun trackRecommendedPropertyClicked(propertyRecommendationItemId: String, position: Int, offerType: String, pageType:PageType) {
        // The event takes offerType before position, which is the reverse of this method's own
        // parameter order. Place type and recommender position are fixed here, so every click is
        // reported as PostLeadUser with SIMILAR_ADS_AFTER_CONTACT.
        tracker.track(EventRecommendedProperty.RecommendationClicked(propertyRecommendationItemId, offerType, position, RecsysPlaceType.PostLeadUser, RecommenderPosition.SIMILAR_ADS_AFTER_CONTACT, pageType))
    }

    fun trackRecommendedPropertiesLoaded(pageType : PageType) {
        // This uses the same fixed recommender position as trackRecommendedPropertyClicked, so
        // loads and clicks are reported under one position.
        tracker.track(EventRecommendedProperty.RecommendedLoaded(RecommenderPosition.SIMILAR_ADS_AFTER_CONTACT, pageType))
    }

    fun trackShareInListing(iconShareTrackModel: IconShareTrackModel) {
        // Share clicks are always mapped with PageType.LIST, whatever page the caller is on.
        val iconShareEventTrack =
            iconShareEventTrackingMapper.map(iconShareTrackModel, PageType.LIST)
        tracker.track(Event.IconShareClicked(iconShareEventTrack))
    }
}
