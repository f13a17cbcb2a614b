/*
 * Builds tracking events for the demand matches list and sends each one straight to
 * TaggingPlanTracker. Each method builds one event and tracks it, and no state is kept between
 * calls, so they can run in any order. The loaded event joins filter tracking data with ads data,
 * both derived from the same filter. Impression tracking turns list impressions into merchan
 * entries before sending them.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.FiltersTrackingModel
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.ListView
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.ads.BasicAdsTrackingModel

class DemandMatchesListTracker(
    private val tracker: TaggingPlanTracker,
    private val filtersTrackingMapper: FiltersTrackingMapper,
    private val basicAdsTrackingMapper: BasicAdsTrackingMapper,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
) {

    fun trackListViewed() {
        val event = Screen.MatchesViewed()
        tracker.track(event)
    }

    fun trackListMatchesLoaded(filter: FilterDomainModel, propertiesDomainModel: PropertiesDomainModel) {
        // The description is computed first because the filters mapper takes it as an input.
        val description = filterSearchTypeDescriptionDomainViewMapper.map(filter.searchType)
        // ListView.LIST and ListType.MATCHES are fixed, so every loaded event is tagged as a list
        // view of matches.
        val filters: FiltersTrackingModel = filtersTrackingMapper.map(
            filter,
            propertiesDomainModel,
            description,
            ListView.LIST,
            ListType.MATCHES
        )
        // Ads data depends only on the filter's category and construction type, not on the loaded
        // properties.
        val ads: BasicAdsTrackingModel = basicAdsTrackingMapper.map(
            filter.categoryType,
            filter.constructionType
        )
        val event = Event.ListMatchesLoaded(filters, ads)
        tracker.track(event)
    }

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemPresentationModel>>) {
        // The mapper may return null entries; if it returns three entries and one is null, the
        // event carries two.
        val merchans: List<Merchan.List?> = propertiesListImpressionsMerchansMapper.map(impressions)
        // An empty or all-null list still sends an event, with an empty merchan list.
        val event = EventAdImpressions.ListMatches(merchans.filterNotNull())
        tracker.track(event)
    }

    fun trackGenericError() {
        // The error location is always DemandMatchesList, whatever caused the error.
        val event = Event.GenericError(Event.GenericError.Where.DemandMatchesList)
        tracker.track(event)
    }
}
