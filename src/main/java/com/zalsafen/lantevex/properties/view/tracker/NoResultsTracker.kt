/*
 * Tracks the no-results screen: filter removal, recommended properties being loaded, and clicks on
 * a recommendation. The two click overloads build the same RecommendationClicked event, fixed to
 * list content, the similar-ads recommender and the list page. They differ only in which item
 * model supplies the property id and position.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType
import com.zalsafen.lantevex.tracking.model.search.EventNoResults
import com.zalsafen.lantevex.tracking.model.search.EventRecommendedProperty
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class NoResultsTracker(private val tracker: TaggingPlanTracker) {


    fun trackRemovedFilters() {
        tracker.track(EventNoResults.RemoveFiltersClicked)
    }

    fun trackRecommendedPropertyClicked(
        propertyRecommendationItem: PropertyRecommendationItemViewModel,
        offerType: String
    ) {
        // adId and layoutPosition come from the view model. offerType is passed positionally,
        // which Kotlin allows because it sits in its own parameter slot before the named
        // arguments.
        tracker.track(
            EventRecommendedProperty.RecommendationClicked(
                propertyId = propertyRecommendationItem.adId,
                offerType,
                recommendationPosition = propertyRecommendationItem.layoutPosition,
                recsysPlace = RecsysPlaceType.ListContent,
                recommenderPosition = RecommenderPosition.SIMILAR_ADS,
                pageType = PageType.LIST
            )
        )
    }

    /**
     * The id comes from the nested favorite icon's property key. All arguments are positional, so
     * they must keep RecommendationClicked's order: id, offer type, position, place, recommender,
     * page.
     */
    fun trackRecommendedPropertyClicked(
        item: PropertyRecommendationItemPresentationModel,
        offerType: String
    ) = tracker.track(
        EventRecommendedProperty.RecommendationClicked(
            item.favoriteIconPresentationModel.propertyKey.propertyId,
            offerType,
            item.layoutPosition,
            RecsysPlaceType.ListContent,
            RecommenderPosition.SIMILAR_ADS,
            PageType.LIST
        )
    )

    fun trackRecommendedPropertiesLoaded() {
        // Carries no per-item data, only the same recommender position and page type that the
        // click events use.
        tracker.track(
            EventRecommendedProperty.RecommendedLoaded(
                recommenderPosition = RecommenderPosition.SIMILAR_ADS,
                pageType = PageType.LIST
            )
        )
    }

}
