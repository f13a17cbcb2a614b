/*
 * Reports property detail activity to two trackers: screen views, detail loads, deep link openings
 * and several fixed clicks go to the tagging plan tracker, and a loaded detail also produces a
 * property view on the Lantevex tracker. Load tracking uses three mappers, each turning the same
 * PropertyDetailDomainModel into a different tracking shape. Deep link tracking builds referrer
 * data from the optional referrer argument. No state is kept, so the methods can be called in any
 * order.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.property.ui.view.model.PropertyArguments
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class SingleDetailTracker(
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker
) {
    fun trackViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    /**
     * One loaded detail produces two records: a DetailLoaded event on the tagging plan tracker and
     * a property view on the Lantevex tracker. Both are built from the same domain model.
     */
    fun trackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        // The two mappers fill separate parts of DetailLoaded: ad fields come from
        // PropertyDetailDomainTrackingMapper and Merchan.PropertyDetail ids from
        // MerchanPropertyDetailTrackingMapper.
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )

        // The recommender id is given as an empty string here rather than taken from the domain
        // model.
        val propertyDetailTrackerModel = propertyDetailDomainTrackerMapper.map(propertyDetailDomainModel, "")
        lantevexTracker.trackPropertyView(propertyDetailTrackerModel)
    }

    fun trackDeepLink(arguments: PropertyArguments.FromUrl) {
        // A missing referrer reaches ReferrerDataBuilder.build as null, while the url value and
        // the marketplace track are forwarded unchanged.
        tracker.track(
            Event.DeepLinkOpened(
                arguments.url.value,
                referrerDataBuilder.build(arguments.referrer?.value),
                arguments.marketplaceTrack
            )
        )
    }

    /**
     * This method and the two below send fixed events that carry no property data, so they need no
     * mapper.
     */
    fun trackPromotionTypologyClick() {
        tracker.track(Event.DetailShowPromotionTypology)
    }

    fun trackTypologyDescriptionPlanClick() {
        tracker.track(Event.ShowDescriptionPlanClick)
    }

    fun trackLoginModalShown() {
        tracker.track(Event.LoginModalShown)
    }
}
