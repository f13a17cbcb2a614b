/*
 * Reports recommendation events from the property detail page to the tagging-plan tracker. One
 * method records that a recommendations block loaded at a position chosen by the caller. The other
 * records a click on a recommended item, taking the property id and layout position from the item
 * model.
 */
package com.zalsafen.lantevex.tracker

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType
import com.zalsafen.lantevex.tracking.model.search.EventRecommendedProperty
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class PropertyDetailRecommendationsTracker(private val tracker: TaggingPlanTracker) {

    fun trackRecommendationsLoaded(
        recommenderPosition: RecommenderPosition
    ) {
        tracker.track(
            EventRecommendedProperty.RecommendedLoaded(
                recommenderPosition,
                PageType.DETAIL
            )
        )
    }

    fun trackRecommendedPropertyClicked(
        propertyRecommendationItem: PropertyRecommendationItemPresentationModel,
        offerType: String
    ) {
        // Unlike the loaded event, the click event hard-codes the placement as a detail item in
        // the similar-ads slot, whatever position the block was loaded with.
        tracker.track(
            EventRecommendedProperty.RecommendationClicked(
                propertyRecommendationItem.favoriteIconPresentationModel.propertyKey.propertyId,
                offerType,
                propertyRecommendationItem.layoutPosition,
                RecsysPlaceType.DetailItem,
                RecommenderPosition.SIMILAR_ADS,
                PageType.DETAIL
            )
        )
    }
}
