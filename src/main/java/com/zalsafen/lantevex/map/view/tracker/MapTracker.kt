/*
 * Sends tagging-plan events for the map list screen. trackListMapLoaded is the only method that
 * builds data. It maps the filter, the loaded properties and the location text into list tracking
 * data, maps part of the filter into ads data, and sends both in one ListMapLoaded event. Every
 * other method sends one fixed event and takes no arguments.
 */
package com.zalsafen.lantevex.map.view.tracker

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.ListView
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class MapTracker(
    private val tracker: TaggingPlanTracker,
    private val filtersTrackingMapper: FiltersTrackingMapper,
    private val basicAdsTrackingMapper: BasicAdsTrackingMapper
) {

    fun trackListViewed() {
        tracker.track(Screen.ListMapViewed())
    }

    fun trackListMapLoaded(
        filterDomainModel: FilterDomainModel,
        propertiesDomainModel: PropertiesDomainModel,
        locationText: String
    ) {
        // ListView.MAP and ListType.MAP are fixed here, so each call reports the map list whatever
        // the filter holds.
        val listTracker = filtersTrackingMapper.map(
            filterDomainModel = filterDomainModel,
            propertiesDomainModel = propertiesDomainModel,
            locationText = locationText,
            listView = ListView.MAP,
            listType = ListType.MAP
        )

        // Uses only the filter's categoryType and constructionType. The constructionType is passed
        // under the mapper's purchaseType parameter.
        val listModel = basicAdsTrackingMapper.map(
            categoryType = filterDomainModel.categoryType,
            purchaseType = filterDomainModel.constructionType
        )

        tracker.track(Event.ListMapLoaded(listTracker, listModel))
    }

    fun trackDiscardedRecovered() {
        // No ad data is attached, so the event records only that a recovery happened.
        tracker.track(Event.AdRecovered())
    }

    fun trackDrawMapClicked() {
        // The click is tagged with PageType.LIST as its page.
        tracker.track(Event.MapDrawClicked(PageType.LIST))
    }

    fun trackHeatmapButtonClicked() {
        tracker.track(Event.MapHeatMapClicked)
    }

    fun trackCommutingTimeClicked() {
        tracker.track(Event.CommutingTimeMapButtonClicked)
    }
}
