/*
 * Reports favorite-detail screen activity to analytics. The screen view and the two typology
 * clicks go only to the tagging-plan tracker. Previous, next and initial loads of a property all
 * go through one private method. That method maps the same domain model three ways and reports it
 * to both trackers.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.tracker

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Every property view is reported to two trackers: the tagging-plan tracker and LantevexTracker.
 */
class DetailFavoriteTracker(
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker,
) {

    /**
     * Sends only a screen event and needs no property, unlike the load methods below.
     */
    fun trackFavoriteViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    /**
     * Previous, next and get share one body, so they emit identical events, and a change to
     * sendTrackGetDetail alters all three.
     */
    fun trackPreviousFavorite(property: PropertyDetailDomainModel) = sendTrackGetDetail(property)

    fun trackNextFavorite(property: PropertyDetailDomainModel) = sendTrackGetDetail(property)

    fun trackGetFavorite(property: PropertyDetailDomainModel) = sendTrackGetDetail(property)

    /**
     * The tagging-plan DetailLoaded event is sent first, then the property view, and each of the
     * three mappers receives the same domain model instance.
     */
    private fun sendTrackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )
        lantevexTracker.trackPropertyView(
            propertyDetailDomainTrackerMapper.map(
                propertyDetailDomainModel,
                ""
            )
        )
    }

    fun trackPromotionTypologyClick() {
        tracker.track(Event.DetailShowPromotionTypology)
    }

    fun trackTypologyDescriptionPlanClick() {
        tracker.track(Event.ShowDescriptionPlanClick)
    }
}
