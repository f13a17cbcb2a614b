/*
 * Turns GeoAdvisor screen interactions and views into typed events and sends each one to the
 * tagging-plan tracker. Two public view methods feed one private overload, each with a different
 * Page value.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.tracking

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.geoadvisor.presentation.model.GeoAdvisorTrackEvent
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Page

class GeoAdvisorTracker(
    private val tracker: TaggingPlanTracker,
) {
    fun trackNeighborhoodPressed() =
        tracker.track(
            GeoAdvisorTrackEvent.NeighborhoodClicked()
        )

    /**
     * Only the chip's label goes into the event, so renaming a chip label changes the tracked
     * value.
     */
    fun trackServiceMapPressed(tab: GeoAdvisorServiceMapChip) =
        tracker.track(
            GeoAdvisorTrackEvent.ExploreServicesPressed(tab.label)
        )

    /**
     * The position tells apart which entry point on the screen opened the ratings.
     */
    fun trackRatePressed(position: GeoAdvisorTrackEvent.OpenRatingsPressed.Position) =
        tracker.track(
            GeoAdvisorTrackEvent.OpenRatingsPressed(position = position)
        )

    /**
     * Tags the main GeoAdvisor page, for example Page.GEOADVISOR with the given city, district and
     * neighbourhood.
     */
    fun trackGeoAdvisorViewed(city: String, district: String, neighbourhood: String) =
        trackGeoAdvisorViewed(city, district, neighbourhood, Page.GEOADVISOR)

    fun trackGeoAdvisorPropertiesRatingViewed(
        city: String,
        district: String,
        neighbourhood: String,
    ) {
        // Same event type as the main view, but tagged with the neighbourhood-ratings page, so the
        // two views can be told apart only by Page.
        trackGeoAdvisorViewed(city, district, neighbourhood, Page.GEOADVISOR_NEIGHBOURHOOD_RATINGS)
    }

    /**
     * Both public view methods go through this overload, so the event shape is built in one place.
     */
    private fun trackGeoAdvisorViewed(
        city: String,
        district: String,
        neighbourhood: String,
        page: Page,
    ) =
        tracker.track(
            GeoAdvisorTrackEvent.GeoAdvisorViewed(city, district, neighbourhood, page)
        )

    /**
     * Here an object is passed instead of a new instance, as with GeoAdvisorButtonClicked below.
     */
    fun trackSeeMoreRatesPressed() =
        tracker.track(
            GeoAdvisorTrackEvent.ShowAllRatingsClicked
        )

    fun trackGeoAdvisorButtonClicked() =
        tracker.track(
            GeoAdvisorTrackEvent.GeoAdvisorButtonClicked
        )

    /**
     * The transaction type is carried so that the recommended-ads view can be split by listing
     * kind.
     */
    fun trackRecommendedAdsShowed(transactionType: TransactionType) =
        tracker.track(
            GeoAdvisorTrackEvent.RecommendedAdsShowed(transactionType)
        )

    fun trackGeoAdvisorFindAdsClicked(transactionType: TransactionType) =
        tracker.track(
            GeoAdvisorTrackEvent.GeoAdvisorFindAdsClicked(transactionType)
        )
}
