/*
 * Builds the presentation model for a property search results screen from search domain data and
 * the active filter. map is the entry point: it resolves the location description once and builds
 * the main item list through mapSearch and mapSearchItemList. It also gathers tracking, the alert
 * icon, the header and a separate adjacent-results list from the injected mappers. Property cards
 * come from PropertyItemDomainViewMapper, while ads and entry points are mapped inline.
 * mapPropertiesList, mapPropertyItem and mapAdvertising reuse the same card mapper or build
 * advertising parameters for callers outside map.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.properties.ui.components.R
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.locationCodesValue
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.R as PropertiesR
import com.zalsafen.lantevex.properties.common.domain.model.AdvertisingSaitamaItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.AdvertisingSaitamaPreloadItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.GeoAdvisorRatingsDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.LoginEntryPointDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.NativeItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.OrientationFilterInfoEntryPointDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SubsidiesEntryPointDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.ValuationToolEntryPointDomainModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesTrackMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel.PropertyItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.LoginEntryPointUiModel
import com.zalsafen.lantevex.propertyCard.view.model.OrientationFilterInfoUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAdjacentHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchNativeAdViewModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaPreloadAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.SubsidiesEntryPointUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ValuationToolEntryPointUiModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel

class PropertiesDomainPresentationMapper(
    private val propertiesTrackMapper: PropertiesTrackMapper,
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val propertiesHeaderDomainViewMapper: PropertiesHeaderDomainViewMapper,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper,
    private val geoAdvisorPropertiesDomainUiMapper: GeoAdvisorPropertiesDomainViewMapper,
    private val stringProvider: StringProvider,
) {

    /**
     * The tracking, alert and header mappers are called independently and share only the filter
     * and searchTypeDescription. newConstructionCount may be null and is passed straight to the
     * header mapper.
     */
    fun map(
        propertiesDomainModel: PropertiesDomainModel,
        showDiscardIcon: Boolean,
        filter: FilterDomainModel,
        newConstructionCount: Int?,
    ): PropertiesPresentationModel {
        // Computed once and reused for the adjacent header title, the tracking locationText and
        // locationDescription, so all three show the same text.
        val searchTypeDescription = filterSearchTypeDescriptionDomainViewMapper.map(filter.searchType)

        val items = mapSearch(
            propertiesDomainModel.searchItemDomainModel,
            propertiesDomainModel.adjacentItemDomainModel,
            showDiscardIcon,
            propertiesDomainModel.segmentationData,
            filter.constructionType.toPurchaseType(),
            searchTypeDescription,
            propertiesDomainModel.geoAdvisorRatingsModel,
            mapOrientations(filter.orientations)
        )

        val totalProperties = propertiesDomainModel.totalProperties
        val index = Index(propertiesDomainModel.indexSelected)
        // This is the same conversion already passed to mapSearch, exposed here as the model's
        // purchaseType.
        val purchaseType = filter.constructionType.toPurchaseType()
        val savedSearchStatusType = propertiesDomainModel.savedSearchUserActionsDomainModel.savedSearchStatusType

        val trackModel = propertiesTrackMapper.map(
            filter = filter,
            properties = propertiesDomainModel,
            locationText = searchTypeDescription
        )

        // Alert creation is off only for FilterSearchType.Text searches, and every other search
        // type enables the icon.
        val createAlertEnabled = isEnabled(filter.searchType)

        val alertType = propertyAlertTypeMapper.map(
            filterSearchType = filter.searchType,
            type = IconCreateAlertPresentationModel.Type.PROPERTIES
        )
        // This tracking data is attached to the alert icon. District and neighborhood come from
        // segmentationData through the helpers below, and locations come from the filter's search
        // type.
        val alertAddedTrackModel = AlertAddedTrackModel(
            alertType = alertType,
            transactionType = filter.offerType.trackingName,
            pageType = PageType.LIST.toString(),
            district = propertiesDomainModel.districtOrNull(),
            neighborhood = propertiesDomainModel.neighborhoodOrNull(),
            locations = filter.searchType.locationCodesValue,
            locationRatings = propertiesDomainModel.geoAdvisorRatingsModel?.ratings?.firstOrNull { rating ->
                rating.questionId == "1"
            }?.let {
                // Takes the first rating whose questionId is "1" and multiplies it by MAX_SCORE
                // before turning it into a string. With no ratings model or no such question,
                // locationRatings stays null, and totalRatings is likewise null without a model.
                it.rating * MAX_SCORE
            }?.toString(),
            totalRatings = propertiesDomainModel.geoAdvisorRatingsModel?.receivedCount?.toString()
        )
        // totalProperties is passed as given, including 0, because only the search type decides
        // isEnabled.
        val iconCreateAlert = IconCreateAlertPresentationModel(
            isEnabled = createAlertEnabled,
            totalProperties = propertiesDomainModel.totalProperties,
            tracking = alertAddedTrackModel
        )

        val propertiesHeaderUiModel = propertiesHeaderDomainViewMapper.map(
            filter = filter,
            totalProperties = totalProperties,
            newConstruction = newConstructionCount
        )

        // Maps the adjacent results a second time as their own list, with no ratings card and no
        // orientation strings. When both lists are non-empty, the adjacent items therefore appear
        // twice: after the header in items and again here.
        val seoItemsPresentationModel = with(propertiesDomainModel) {
            mapSearchItemList(
                properties = adjacentItemDomainModel,
                showDiscardIcon = showDiscardIcon,
                segmentationData = segmentationData,
                purchaseType = filter.constructionType.toPurchaseType(),
                geoAdvisorRatingsDomainModel = null,
                isAdjacentResults = true,
                orientations = emptyList()
            )
        }

        // items and adjacentProperties are separate lists, and adjacent results can appear in
        // both, as described in mapSearch and above.
        return PropertiesPresentationModel(
            items = items,
            totalProperties = totalProperties,
            indexSelected = index,
            locationDescription = searchTypeDescription,
            purchaseType = purchaseType,
            guestAlertStatus = savedSearchStatusType,
            propertiesTrack = trackModel,
            iconCreateAlert = iconCreateAlert,
            header = propertiesHeaderUiModel,
            adjacentProperties = seoItemsPresentationModel
        )
    }

    private fun mapSearch(
        properties: List<SearchItemDomainModel>,
        adjacent: List<SearchItemDomainModel>,
        showDiscardIcon: Boolean,
        segmentationData: Map<String, String>,
        purchaseType: PurchaseType,
        searchTypeDescription: String,
        geoAdvisorRatingsDomainModel: GeoAdvisorRatingsDomainModel?,
        orientations: List<String>
    ): List<PropertyEntryViewModel> {
        // If either list is empty, no header is added and only the main results are mapped. For
        // example, 0 main items and 3 adjacent ones give an empty items list, or just the ratings
        // card if present. The adjacent items then reach the screen only through
        // adjacentProperties.
        return if (properties.isEmpty() || adjacent.isEmpty()) {
            mapSearchItemList(properties, showDiscardIcon, segmentationData, purchaseType, geoAdvisorRatingsDomainModel, false, orientations)
        } else {
            // The order is main results, then one header titled with the location description,
            // then adjacent results. The adjacent part gets no ratings model, so the ratings card
            // appears at most once, and its card positions restart at 0.
            mapSearchItemList(
                properties = properties,
                showDiscardIcon = showDiscardIcon,
                segmentationData = segmentationData,
                purchaseType = purchaseType,
                geoAdvisorRatingsDomainModel = geoAdvisorRatingsDomainModel,
                isAdjacentResults = false,
                orientations = orientations
            ) +
                PropertyAdjacentHeaderUiModel(
                    title = stringProvider.getString(
                        PropertiesR.string.adjacent_properties_title, searchTypeDescription
                    )
                ) +
                mapSearchItemList(
                    properties = adjacent,
                    showDiscardIcon = showDiscardIcon,
                    segmentationData = segmentationData,
                    purchaseType = purchaseType,
                    geoAdvisorRatingsDomainModel = null,
                    isAdjacentResults = true,
                    orientations = orientations
                )
        }
    }

    /**
     * Prepends the ratings card when a model is given, then maps each search item by its type. Ad
     * models get the raw segmentationData, not the extended map from mapAdvertising. The when is
     * exhaustive without an else, so every item subtype must be handled here.
     */
    private fun mapSearchItemList(
        properties: List<SearchItemDomainModel>,
        showDiscardIcon: Boolean,
        segmentationData: Map<String, String>,
        purchaseType: PurchaseType,
        geoAdvisorRatingsDomainModel: GeoAdvisorRatingsDomainModel?,
        isAdjacentResults: Boolean,
        orientations: List<String>
    ): List<PropertyEntryViewModel> = listOfNotNull(
        geoAdvisorRatingsDomainModel?.let(geoAdvisorPropertiesDomainUiMapper::map)
    ) + properties.mapIndexed { index, searchItem ->
        when (searchItem) {
            is PropertyItemDomainModel -> {
                // position is the index within properties, so ads and entry points are counted
                // too. For example, an ad at index 2 makes the next property's position 3, while
                // the prepended ratings card is not counted.
                propertyItemDomainViewMapper.mapPropertyItem(
                    propertyItemDomainModel = searchItem,
                    showDiscardIcon = showDiscardIcon,
                    position = index,
                    isAdjacent = isAdjacentResults
                )
            }

            is AdvertisingSaitamaItemDomainModel -> {
                SearchSaitamaAdUiModel(
                    advertisingDataLayerParams = segmentationData,
                    purchaseType = purchaseType,
                    configurationId = searchItem.configurationId,
                    page = searchItem.page
                )
            }

            is AdvertisingSaitamaPreloadItemDomainModel -> {
                SearchSaitamaPreloadAdUiModel(
                    advertisingDataLayerParams = segmentationData,
                    purchaseType = purchaseType,
                    configurationId = searchItem.configurationId,
                    page = searchItem.page
                )
            }

            is NativeItemDomainModel -> {
                SearchNativeAdViewModel(
                    advertisingDataLayerParams = segmentationData,
                    purchaseType = purchaseType
                )
            }

            is ValuationToolEntryPointDomainModel -> ValuationToolEntryPointUiModel

            is SubsidiesEntryPointDomainModel -> SubsidiesEntryPointUiModel

            is LoginEntryPointDomainModel -> LoginEntryPointUiModel

            is OrientationFilterInfoEntryPointDomainModel -> OrientationFilterInfoUiModel(orientations)
        }
    }

    /**
     * Maps plain property lists with no ads, ratings card or adjacent header. Positions follow
     * list order starting at 0.
     */
    fun mapPropertiesList(
        properties: List<PropertyItemDomainModel>,
        showDiscardIcon: Boolean
    ): List<ItemPresentationModel> {
        return properties.mapIndexed { index, propertyItemDomainModel ->
            propertyItemDomainViewMapper.mapPropertyItem(
                propertyItemDomainModel = propertyItemDomainModel,
                showDiscardIcon = showDiscardIcon,
                position = index
            )
        }
    }

    /**
     * Maps a single item with the discard icon always on and the given index as its position,
     * narrowing the card mapper's result to PropertyItemPresentationModel.
     */
    fun mapPropertyItem(
        propertyItemDomainModel: PropertyItemDomainModel,
        index: Int
    ): PropertyItemPresentationModel {
        return propertyItemDomainViewMapper.mapPropertyItem(
            propertyItemDomainModel = propertyItemDomainModel,
            showDiscardIcon = true,
            position = index
        ) as PropertyItemPresentationModel
    }

    fun mapAdvertising(
        segmentationData: Map<String, String>,
        purchaseType: PurchaseType
    ): Map<String, String> {
        // Entries from segmentationData are copied first, so any existing advertising_section or
        // page_type key is overwritten by the values put below.
        return buildMap {
            putAll(segmentationData)
            put("advertising_section", purchaseType.toAdvertisingSection())
            // page_type always uses PageType.LIST here, the same value the alert tracking in map
            // uses.
            put("page_type", PageType.LIST.toString())
        }
    }

    private fun PurchaseType.toAdvertisingSection(): String {
        // NEW_HOUSING maps to "on", and every other purchase type maps to "tv".
        return if (this == PurchaseType.NEW_HOUSING) {
            "on"
        } else {
            "tv"
        }
    }

    private fun isEnabled(filterSearchType: FilterSearchType): Boolean {
        return filterSearchType !is FilterSearchType.Text
    }

    private fun mapOrientations(orientations: List<FilterOrientations>): List<String> {
        // Keeps the input order and any duplicates, producing one localized string per
        // orientation. An empty filter gives an empty list.
        return orientations.map { filterOrientations ->
            when (filterOrientations) {
                FilterOrientations.SOUTH -> stringProvider.getString(R.string.orientation_separator_south)
                FilterOrientations.NORTH -> stringProvider.getString(R.string.orientation_separator_north)
                FilterOrientations.SOUTH_EAST -> stringProvider.getString(R.string.orientation_separator_southeast)
                FilterOrientations.SOUTH_WEST -> stringProvider.getString(R.string.orientation_separator_southwest)
                FilterOrientations.NORTH_EAST -> stringProvider.getString(R.string.orientation_separator_northeast)
                FilterOrientations.NORTH_WEST -> stringProvider.getString(R.string.orientation_separator_northwest)
                FilterOrientations.EAST -> stringProvider.getString(R.string.orientation_separator_east)
                FilterOrientations.WEST -> stringProvider.getString(R.string.orientation_separator_west)
            }
        }
    }

    /**
     * Treats a missing key, a blank value, or the literal placeholders "null" and "indefinido" as
     * absent, so tracking gets null instead of those strings. neighborhoodOrNull below applies the
     * same rule to the neighbourhood key.
     */
    private fun PropertiesDomainModel.districtOrNull(): String? =
        segmentationData[DISTRICT].takeUnless { it.isNullOrBlank() || it == NULL_PARAM || it == UNDEFINED_PARAM }

    private fun PropertiesDomainModel.neighborhoodOrNull(): String? =
        segmentationData[NEIGHBOURHOOD].takeUnless { it.isNullOrBlank() || it == NULL_PARAM || it == UNDEFINED_PARAM }

    /**
     * Holds the keys and placeholder values read from segmentationData, plus MAX_SCORE, the factor
     * applied to the location rating for tracking.
     */
    companion object {
        private const val NULL_PARAM = "null"
        private const val UNDEFINED_PARAM = "indefinido"
        private const val DISTRICT = "district"
        private const val NEIGHBOURHOOD = "neighbourhood"
        private const val MAX_SCORE = 5
    }
}
