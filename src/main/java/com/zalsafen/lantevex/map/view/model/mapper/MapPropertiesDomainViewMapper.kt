/*
 * Turns a map search result into the view model the map screen draws, and keeps state between
 * calls. Each call to map first asks the handler which properties from the previous search to
 * remove, given the search area's bounding box, the previous list and the new results. It then
 * trims the new results by zoom and stores the translated list as the next previous search. Last,
 * it builds the view model: one card per result, toolbar info, a badge with the count, and a
 * create-alert icon with its tracking data. Because lastSearch lives on between calls,
 * initLastSearch is what starts a search afresh.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.toDecimalFormat
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.locationCodesValue
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.domain.model.MapPropertiesDomainModel
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.utilities.MapPropertiesHandler
import com.zalsafen.lantevex.map.utilities.MapPropertiesPunisher
import com.zalsafen.lantevex.map.utilities.MapPropertiesTranslator
import com.zalsafen.lantevex.map.view.model.BadgeResultViewModel
import com.zalsafen.lantevex.map.view.model.MapPropertiesViewModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel

class MapPropertiesDomainViewMapper(
    private val mapPropertiesTranslator: MapPropertiesTranslator,
    private val mapPropertiesPunisher: MapPropertiesPunisher,
    private val propertyItemMapDomainViewMapper: PropertyItemMapDomainViewMapper,
    private val mapPropertiesHandler: MapPropertiesHandler,
    private val filterZoomDomainViewMapper: FilterZoomDomainViewMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val stringProvider: StringProvider,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper,
) {

    /**
     * The translated, zoom-trimmed list from the previous map call; the next call compares its
     * results against it. It starts empty and is emptied again by initLastSearch.
     */
    private var lastSearch: List<PropertyItemDomainModel> = emptyList()
    /**
     * Set on each map call and read later by buildMapPropertiesModel, so it must be assigned
     * before the model is built.
     */
    private var propertiesToRemoveFromLastSearch: List<PropertyItemDomainModel> = emptyList()
    /**
     * Copied from the poi type's isClickable on every map call, then passed into the view model.
     */
    private var arePropertiesClickables = false

    fun map(mapProperties: MapPropertiesDomainModel): MapPropertiesViewModel {
        // This runs before lastSearch is overwritten below, so it compares against the previous
        // call's list. When the search type gives no bounding box, BoundingBoxDomainModel.any() is
        // used. On the first call, or after initLastSearch, the previous list is empty.
        propertiesToRemoveFromLastSearch = mapPropertiesHandler.getPropertiesToRemoveFromLastSearch(
            mapProperties.filter.searchType.toBoundingBox() ?: BoundingBoxDomainModel.any(),
            lastSearch,
            mapProperties.properties.searchItemDomainModel.getProperties()
        )
        val zoom = FilterZoom(filterZoomDomainViewMapper.mapZoom(mapProperties.filter.searchType))
        // The zoom-trimmed list only feeds lastSearch. The view model below still gets the full
        // server list for both properties and cards.
        val mergedProperties = discardProperties(mapProperties.properties.searchItemDomainModel.getProperties(), zoom)
        lastSearch = mapPropertiesTranslator.translateProperties(mergedProperties)
        arePropertiesClickables = mapProperties.properties.poiType.isClickable
        // Built last because buildMapPropertiesModel reads the two fields assigned just above.
        return buildMapPropertiesModel(mapProperties.properties, initToolbarInfo(mapProperties), mapProperties.filter)
    }

    private fun initToolbarInfo(mapProperties: MapPropertiesDomainModel): ToolbarInfoViewModel {
        return ToolbarInfoViewModel(
            mapProperties.properties.totalProperties,
            filterSearchTypeDescriptionDomainViewMapper.map(mapProperties.filter.searchType)
        )
    }

    private fun buildMapPropertiesModel(
        serverSearchProperties: PropertiesDomainModel,
        toolbarInfo: ToolbarInfoViewModel,
        filter: FilterDomainModel,
    ): MapPropertiesViewModel {
        // getProperties is called twice here: once for the raw list and once to map each item to a
        // card. Each card's contact bar type depends on the poi type and on whether that item has
        // promotionDetails.
        return MapPropertiesViewModel(
            properties = serverSearchProperties.searchItemDomainModel.getProperties(),
            propertiesToRemove = propertiesToRemoveFromLastSearch,
            totalProperties = serverSearchProperties.totalProperties,
            propertyItemMapViewModels = serverSearchProperties.searchItemDomainModel.getProperties().map { it ->
                propertyItemMapDomainViewMapper.map(it, getContactBarDisplayTypeForPoiType(serverSearchProperties.poiType, it.promotionDetails != null))
            },
            isPropertiesClickables = arePropertiesClickables,
            poiType = serverSearchProperties.poiType,
            locationTrackingInfoDomainModel = serverSearchProperties.locationTrackingInfoDomainModel,
            toolbarInfo = toolbarInfo,
            iconCreateAlert = IconCreateAlertPresentationModel(
                isEnabled = isEnabled(filter.searchType),
                totalProperties = serverSearchProperties.totalProperties,
                tracking = AlertAddedTrackModel(
                    alertType = propertyAlertTypeMapper.map(filter.searchType, IconCreateAlertPresentationModel.Type.MAP),
                    transactionType = filter.offerType.trackingName,
                    pageType = PageType.MAP.toString(),
                    district = serverSearchProperties.districtOrNull(),
                    neighborhood = serverSearchProperties.neighborhoodOrNull(),
                    locations = filter.searchType.locationCodesValue
                )
            ),
            badgeResult = initBadgeResult(serverSearchProperties)
        )
    }

    /**
     * For example, a LABEL poi with no promotion gives MiniDetail. A LABEL poi with a promotion,
     * or any other poi type, gives MiniCard.
     */
    private fun getContactBarDisplayTypeForPoiType(poiType: PoiType, isPromotion: Boolean): ContactBarDisplayType {
        return if (poiType == PoiType.LABEL && !isPromotion) {
            ContactBarDisplayType.MiniDetail
        } else {
            ContactBarDisplayType.MiniCard
        }
    }

    /**
     * Only the previous search is cleared here; propertiesToRemoveFromLastSearch and the clickable
     * flag keep their values until the next map call.
     */
    fun initLastSearch() {
        lastSearch = emptyList()
    }

    private fun discardProperties(
        mergedPropertiesSearch: List<PropertyItemDomainModel>,
        zoom: FilterZoom,
    ): List<PropertyItemDomainModel> {
        return mapPropertiesPunisher.discardPropertiesAccordingToZoom(
            mergedPropertiesSearch,
            zoom
        )
    }

    /**
     * The create-alert icon is disabled only for text searches; every other search type enables
     * it.
     */
    private fun isEnabled(searchType: FilterSearchType): Boolean = searchType !is FilterSearchType.Text

    /**
     * totalProperties does two jobs: it picks the plural form, and in decimal format it fills the
     * string's placeholder.
     */
    private fun initBadgeResult(propertiesDomainModel: PropertiesDomainModel): BadgeResultViewModel = BadgeResultViewModel(
        stringProvider.getQuantityString(
            R.plurals.map_header_result_count_quantity,
            propertiesDomainModel.totalProperties,
            propertiesDomainModel.totalProperties.toDecimalFormat()
        )
    )

    /**
     * Gives null when the "district" key is missing, blank, the literal "null" or "indefinido".
     * For example, "  " gives null, while any other non-blank text is returned as it is.
     */
    private fun PropertiesDomainModel.districtOrNull(): String? = segmentationData["district"]?.let { value ->
        value.takeIf { value.isNotBlank() && value != "null" && value != "indefinido" }
    }

    /**
     * Same filtering as districtOrNull, but it reads the key spelled "neighbourhood".
     */
    private fun PropertiesDomainModel.neighborhoodOrNull(): String? =
        segmentationData["neighbourhood"]?.let { value ->
            value.takeIf { value.isNotBlank() && value != "null" && value != "indefinido" }
        }
}
