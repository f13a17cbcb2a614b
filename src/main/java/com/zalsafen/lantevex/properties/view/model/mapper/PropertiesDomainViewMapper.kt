/*
 * Turns a property search result and its active filter into the list screen's PropertiesViewModel,
 * handing items, header, tracking, alert type and rating entries to injected mappers. map drives
 * the work. It resolves the search type description once and passes it to the adjacent header
 * title, the location text and tracking. mapSearch joins the main and adjacent results, and
 * mapSearchItemList turns each search item into its view entry by type. The class keeps no state
 * of its own, so mapPropertiesList, mapPropertyItem and mapAdvertising can be called on their own.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.common.domain.model.AdvertisingSaitamaItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.GeoAdvisorRatingsDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.LoginEntryPointDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.NativeItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.ValuationToolEntryPointDomainModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesViewModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesTrackMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.LoginEntryPointViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAdjacentHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchNativeAdViewModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ValuationToolEntryPointViewModel
import com.zalsafen.lantevex.tracking.model.PageType

import scm.lantevex.tracking.model.alerts.AlertAddedTrackModel

class PropertiesDomainViewMapper(
    private val propertiesTrackMapper: PropertiesTrackMapper,
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val propertiesHeaderDomainViewMapper: PropertiesHeaderDomainViewMapper,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper,
    private val geoAdvisorPropertiesDomainUiMapper: GeoAdvisorPropertiesDomainViewMapper,
    private val stringProvider: StringProvider
) {

    /**
     * Builds the whole screen model, and newConstructionCount only reaches the header mapper.
     * Adjacent results appear twice. They sit inside items, behind a header, when both lists have
     * entries. They also fill adjacentProperties on their own, without the rating entry.
     */
    fun map(
        propertiesDomainModel: PropertiesDomainModel,
        showDiscardIcon: Boolean,
        filter: FilterDomainModel,
        newConstructionCount: Int? = null
    ): PropertiesViewModel {
        // Computed once so that the adjacent header title, locationDescription and propertiesTrack
        // all show the same text.
        val searchTypeDescription =
            filterSearchTypeDescriptionDomainViewMapper.map(filter.searchType)
        // purchaseType is derived from filter.constructionType for the items, the model and
        // adjacentProperties alike. isEnabled turns the alert icon off for text searches.
        return PropertiesViewModel(
            items = mapSearch(
                properties = propertiesDomainModel.searchItemDomainModel,
                adjacent = propertiesDomainModel.adjacentItemDomainModel,
                showDiscardIcon = showDiscardIcon,
                segmentationData = propertiesDomainModel.segmentationData,
                purchaseType = filter.constructionType.toPurchaseType(),
                searchTypeDescription = searchTypeDescription,
                geoAdvisorRatingsDomainModel = propertiesDomainModel.geoAdvisorRatingsModel
            ),
            totalProperties = propertiesDomainModel.totalProperties,
            indexSelected = Index(propertiesDomainModel.indexSelected),
            locationDescription = searchTypeDescription,
            purchaseType = filter.constructionType.toPurchaseType(),
            guestAlertStatus = propertiesDomainModel.savedSearchUserActionsDomainModel.savedSearchStatusType,
            propertiesTrack = propertiesTrackMapper.map(
                filter = filter,
                properties = propertiesDomainModel,
                locationText = searchTypeDescription
            ),
            iconCreateAlert = IconCreateAlertViewModel(
                isEnabled = filter.searchType.isEnabled(),
                totalProperties = propertiesDomainModel.totalProperties,
                tracking = AlertAddedTrackModel(
                    propertyType = propertyAlertTypeMapper.map(
                        filter.searchType,
                        IconCreateAlertViewModel.Type.PROPERTIES
                    ),
                    operationType = filter.offerType.trackingName,
                    pageType = PageType.LIST.toString()
                )
            ),
            header = propertiesHeaderDomainViewMapper.map(filter, propertiesDomainModel.totalProperties, newConstructionCount),
            adjacentProperties = mapSearchItemList(propertiesDomainModel.adjacentItemDomainModel, showDiscardIcon, propertiesDomainModel.segmentationData, filter.constructionType.toPurchaseType(), isAdjacentResults = true)
        )
    }

    private fun mapSearch(
        properties: List<SearchItemDomainModel>,
        adjacent: List<SearchItemDomainModel>,
        showDiscardIcon: Boolean,
        segmentationData: Map<String, String>,
        purchaseType: PurchaseType,
        searchTypeDescription: String,
        geoAdvisorRatingsDomainModel: GeoAdvisorRatingsDomainModel?
    ): List<PropertyEntryViewModel> {
        // The header and adjacent block are added only when both lists are non-empty. Example: a
        // rating, three properties and two adjacent items give seven entries: the rating, three
        // properties, the header and two adjacent items. With no properties, the adjacent items
        // are left out of this list.
        return if (properties.isNotEmpty() && adjacent.isNotEmpty())
            // Only the main list gets the ratings model, so its entry appears once, at the very
            // top.
            mapSearchItemList(properties, showDiscardIcon, segmentationData, purchaseType, geoAdvisorRatingsDomainModel) +
                    PropertyAdjacentHeaderUiModel(title = stringProvider.getString(R.string.adjacent_properties_title, searchTypeDescription)) +
                    mapSearchItemList(adjacent, showDiscardIcon, segmentationData, purchaseType, isAdjacentResults = true)
        else
            mapSearchItemList(properties, showDiscardIcon, segmentationData, purchaseType, geoAdvisorRatingsDomainModel)
    }

    /**
     * geoAdvisorRatingsDomainModel and isAdjacentResults default to null and false. Those defaults
     * are what set the main list apart from the adjacent list.
     */
    private fun mapSearchItemList(
        properties: List<SearchItemDomainModel>,
        showDiscardIcon: Boolean,
        segmentationData: Map<String, String>,
        purchaseType: PurchaseType,
        geoAdvisorRatingsDomainModel: GeoAdvisorRatingsDomainModel? = null,
        isAdjacentResults: Boolean = false
    ): List<PropertyEntryViewModel> {
        // Holds no entry when the ratings model is null and one mapped entry otherwise. That entry
        // is placed before all search items.
        val nativeDefaultViewModel = listOfNotNull(
            geoAdvisorRatingsDomainModel?.let {
                geoAdvisorPropertiesDomainUiMapper.map(it)
            }
        )
        // index counts within the passed list only. The ratings entry is not counted, and adjacent
        // items restart at zero, so the first adjacent item gets position 0 even when it follows
        // several main items.
        return nativeDefaultViewModel + properties.mapIndexed { index, item ->
            when (item) {
                // There is no else branch, so this when, used as a value, must stay exhaustive and
                // every new SearchItemDomainModel subtype needs its own branch here. Object cases
                // match by equality, and ad entries carry the segmentation map and purchase type.
                NativeItemDomainModel -> SearchNativeAdViewModel(segmentationData, purchaseType)
                is PropertyItemDomainModel -> propertyItemDomainViewMapper.mapPropertyItem(item, showDiscardIcon, index, isAdjacentResults = isAdjacentResults)
                is AdvertisingSaitamaItemDomainModel -> SearchSaitamaAdUiModel(
                    segmentationData,
                    purchaseType,
                    item.configurationId,
                    item.page
                )
                LoginEntryPointDomainModel -> LoginEntryPointViewModel
                ValuationToolEntryPointDomainModel -> ValuationToolEntryPointViewModel
            }
        }
    }

    /**
     * Maps plain property items with positions from zero, without the adjacent flag and without
     * any ratings entry.
     */
    fun mapPropertiesList(
        properties: List<PropertyItemDomainModel>,
        showDiscardIcon: Boolean
    ): List<ItemViewModel> {
        return properties.mapIndexed { index, propertyItemDomainModel ->
            propertyItemDomainViewMapper.mapPropertyItem(
                propertyItemDomainModel,
                showDiscardIcon,
                index
            )
        }
    }

    /**
     * Never shows the discard icon. The cast needs the item mapper to return a
     * PropertyItemViewModel for these inputs and throws ClassCastException otherwise.
     */
    fun mapPropertyItem(
        propertyItemDomainModel: PropertyItemDomainModel,
        index: Int
    ): ItemViewModel.PropertyItemViewModel {
        return propertyItemDomainViewMapper.mapPropertyItem(
            propertyItemDomainModel = propertyItemDomainModel,
            showDiscardIcon = false,
            position = index
        ) as ItemViewModel.PropertyItemViewModel
    }

    fun mapAdvertising(
        segmentationData: Map<String, String>,
        purchaseType: PurchaseType
    ): Map<String, String> {
        // Works on a copy, so the caller's map is left unchanged. The two keys below overwrite any
        // existing entries of the same name.
        return segmentationData.toMutableMap().also {
            it["advertising_section"] = purchaseType.toAdvertisingSection()
            it["page_type"] = PageType.LIST.toString()
        }.toMap()
    }

    /**
     * NEW_HOUSING maps to "on" and every other purchase type to "tv".
     */
    private fun PurchaseType.toAdvertisingSection() =
        if (this == PurchaseType.NEW_HOUSING) "on" else "tv"

    /**
     * Text searches give false, which turns off the create-alert icon in map.
     */
    private fun FilterSearchType.isEnabled() = this !is FilterSearchType.Text
}
