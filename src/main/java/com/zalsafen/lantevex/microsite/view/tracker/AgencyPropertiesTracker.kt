/*
 * Turns microsite list activity into analytics calls: each method builds one screen, event or
 * impression model from its inputs and passes it to TaggingPlanTracker.track. Nothing is kept
 * between calls, so the methods can be called in any order.
 */
package com.zalsafen.lantevex.microsite.view.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.contact.QualitySealClicked

class AgencyPropertiesTracker(
    private val tracker: TaggingPlanTracker,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {

    fun trackListViewed() {
        tracker.track(Screen.MicrositeViewed())
    }

    /**
     * The transaction comes from the filter's offer type tracking name, the company from the
     * agency name, and the sell type from converting the filter's construction type with
     * toSellType.
     */
    fun trackListMicrositeLoaded(filter: FilterDomainModel, agencyPropertiesDomainModel: AgencyPropertiesDomainModel) {
        tracker.track(
            Event.ListMicrositeLoaded(
                transaction = filter.offerType.trackingName,
                company = agencyPropertiesDomainModel.agencyDomainModel.name,
                sellType = filter.constructionType.toSellType()
            )
        )
    }

    /**
     * The mapper can return null entries for impressions it cannot map; filterNotNull drops them,
     * so one ListMicrosite event carries only the mapped items, and it is still sent when none
     * remain.
     */
    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemPresentationModel>>) {
        val listMerchanList = propertiesListImpressionsMerchansMapper.map(
            impressions
        )
        tracker.track(EventAdImpressions.ListMicrosite(listMerchanList.filterNotNull()))
    }

    fun trackQualitySealClicked(page: String) {
        tracker.track(
            QualitySealClicked(
                page = page
            )
        )
    }
}
