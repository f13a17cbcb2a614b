/*
 * Turns map-screen user actions into tagging-plan events and sends each one through the injected
 * TaggingPlanTracker. Most methods build one event from fixed values. The load and polygon methods
 * first derive tracking data from the active FilterDomainModel, either through the two mappers or
 * through the tracking names of its offer and category types. No state is kept between calls, so
 * the methods can be called in any order.
 */
package com.fenlelia.lantevex.map.presentation.tracker

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.BasicAdsTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.mapper.FiltersTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.ListType
import com.zalsafen.lantevex.tracking.model.ListView
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

class LantevexMapTracker(
    private val tracker: TaggingPlanTracker,
    private val filtersTrackingMapper: FiltersTrackingMapper,
    private val basicAdsTrackingMapper: BasicAdsTrackingMapper,
) {

    fun trackListMapViewed() {
        tracker.track(Screen.ListMapViewed())
    }

    fun trackListMapLoaded(
        filterDomainModel: FilterDomainModel,
        locationText: String,
        totalProperties: Int,
    ) {

        // Location tracking info is passed as null, and list view and list type are both MAP, so
        // the filter payload always describes the map list, whoever calls this.
        val modelFilters = filtersTrackingMapper.map(
            filterDomainModel = filterDomainModel,
            locationText = locationText,
            totalProperties = totalProperties,
            locationTrackingInfoDomainModel = null,
            listView = ListView.MAP,
            listType = ListType.MAP,
        )

        val modelBasicAds = basicAdsTrackingMapper.map(
            categoryType = filterDomainModel.categoryType,
            purchaseType = filterDomainModel.constructionType,
        )

        tracker.track(Event.ListMapLoaded(modelFilters, modelBasicAds))
    }

    fun trackCommutingTimeClicked() {
        tracker.track(Event.CommutingTimeLinkClicked(PageType.MAP, "map_button"))
    }

    fun trackGeolocationButtonClicked(){
        tracker.track(Event.GeolocationButtonClicked(label = "map_button"))
    }

    fun trackMarkerClicked() {
        // A marker click is reported as a card being shown, with the mini detail card type, and
        // not as a click event.
        tracker.track(Event.MapCardShown(Event.MapCardType.MINI_DETAIL.type))
    }

    fun trackDetailClicked(clickPropertyEventTrackingModel: ClickPropertyEventTrackingModel) {
        tracker.track(Event.DetailClicked(clickPropertyEventTrackingModel))
    }

    fun trackDrawMapClicked() {
        tracker.track(Event.MapDrawClicked(PageType.LIST))
    }

    fun trackPolygonDrawn(
        filterDomainModel: FilterDomainModel,
    ) {
        // Both values come from the filter, so the search event records the transaction and
        // property type in effect when the polygon was drawn.
        val transactionValueTagging = filterDomainModel.offerType.trackingName
        val propertyValueTagging = filterDomainModel.categoryType.trackingName
        tracker.track(
            Event.SearchClicked(
                pageType = PageType.MAP,
                "label" to "draw_map",
                "transaction" to transactionValueTagging,
                "property" to propertyValueTagging
            )
        )
    }
}
