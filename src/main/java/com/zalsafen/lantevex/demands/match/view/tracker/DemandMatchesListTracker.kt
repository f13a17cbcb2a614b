/*
 * Turns moments on the matches list into tagging-plan tracker calls: a screen view, a
 * loaded-results event, ad impressions and a generic error. Each method is independent and keeps
 * no state, building its payload with the injected mappers just before a single track call. The
 * loaded event combines filter, results and ad-category data, and the impressions event forwards
 * the mapped visible items.
 */
package com.zalsafen.lantevex.demands.match.view.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.ListView
import com.zalsafen.lantevex.tracking.model.Screen

class DemandMatchesListTracker(
    private val tracker: TaggingPlanTracker,
    private val filtersTrackingMapper: FiltersTrackingMapper,
    private val basicAdsTrackingMapper: BasicAdsTrackingMapper,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
) {

    fun trackListViewed() {
        tracker.track(Screen.MatchesViewed())
    }

    fun trackListMatchesLoaded(
        filter: FilterDomainModel,
        propertiesDomainModel: PropertiesDomainModel,
    ) {
        // The search-type description is computed first because the filter tracking mapper takes
        // it as an input alongside the filter and the results.
        val searchTypeDescription = filterSearchTypeDescriptionDomainViewMapper.map(filter.searchType)
        val filtersTrackingModel = filtersTrackingMapper.map(
            filter = filter,
            propertiesDomainModel = propertiesDomainModel,
            searchTypeDescription = searchTypeDescription,
            originFrom = ListView.LIST,
        )
        // Ad tracking data depends only on the filter's category and construction types, not on
        // the loaded results.
        val trackingModel = basicAdsTrackingMapper.map(filter.categoryType, filter.constructionType)
        tracker.track(Event.ListMatchesLoaded(filtersTrackingModel, trackingModel))
    }

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemViewModel>>) {
        val merchans = propertiesListImpressionsMerchansMapper.map(impressions)
        // Null entries from the mapper are dropped, so the event can list fewer items than
        // impressions passed in. An empty list still sends an event.
        tracker.track(EventAdImpressions.ListMatches(merchans.filterNotNull()))
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(where = Event.GenericError.Where.DemandMatchesList))
    }
}
