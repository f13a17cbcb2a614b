/*
 * Sends analytics for the favorite detail screen to two trackers: a tagging-plan tracker and
 * LantevexTracker. A screen-viewed event records each display of the screen. Each loaded property
 * goes through one shared routine, so direct, previous and next loads report the same data.
 */
package com.zalsafen.lantevex.favorites.detail.view.tracker

import android.content.Context
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class DetailFavoriteTracker(
    private val context: Context,
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker
) {

    fun trackFavoriteViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    /**
     * The previous, next and direct variants all delegate to the same routine. They differ only in
     * which presenter path calls them.
     */
    fun trackPreviousFavorite(property: PropertyDetailDomainModel) {
        sendTrackGetDetail(property)
    }

    fun trackNextFavorite(property: PropertyDetailDomainModel) {
        sendTrackGetDetail(property)
    }

    fun trackGetFavorite(property: PropertyDetailDomainModel) {
        sendTrackGetDetail(property)
    }

    /**
     * Sends a DetailLoaded event built from two separate mappings of the same model to the
     * tagging-plan tracker. It then sends a property view, which needs the Android context, to
     * LantevexTracker.
     */
    private fun sendTrackGetDetail(model: PropertyDetailDomainModel) {
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(model),
                merchanPropertyDetailTrackingMapper.map(model)
            )
        )

        lantevexTracker.trackPropertyView(
            context,
            propertyDetailDomainTrackerMapper.map(model, "")
        )
    }
}
