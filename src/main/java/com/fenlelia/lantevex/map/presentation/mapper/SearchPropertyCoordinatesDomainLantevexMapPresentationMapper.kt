/*
 * Builds the map screen model from a coordinates search result and the active search type:
 * markers, result count, toolbar text, commuting info, the drawn outline and the create-alert
 * icon. map delegates marker building to mapPropertiesList. That method collapses properties
 * sharing a non-blank promotionId into one entry and keeps every other property as its own entry.
 * mapMarker then picks each entry's marker style from the zoom and the total result count. Viewed
 * state comes from matching property ids against the caller's set. The class keeps no mutable
 * state, so one instance can be reused across calls.
 */
package com.fenlelia.lantevex.map.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimeTransportMethodMapper
import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesDomainModel
import com.fenlelia.lantevex.map.domain.model.SearchPropertyCoordinatesItemDomainModel
import com.fenlelia.lantevex.map.presentation.R
import com.fenlelia.lantevex.map.presentation.model.CommutingTimeInfoUiModel
import com.fenlelia.lantevex.map.presentation.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.map.presentation.model.LantevexMapPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyPresentationModel
import com.fenlelia.lantevex.map.ui.components.model.MarkerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.locationCodesValue
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel

class SearchPropertyCoordinatesDomainLantevexMapPresentationMapper(
    private val stringProvider: StringProvider,
    private val commutingTimeTransportMethodMapper: CommutingTimeTransportMethodMapper,
    private val filterMapPositionMapper: FilterMapPositionMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper,
) {

    /**
     * zoom and domainModel.count together decide the marker style of every entry.
     * viewedPropertyIds is matched by property id only, so an id counts as viewed whatever its
     * transaction type.
     */
    fun map(
        domainModel: SearchPropertyCoordinatesDomainModel,
        zoom: Float,
        searchType: FilterSearchType,
        offerType: OfferType,
        viewedPropertyIds: Set<String>,
    ): LantevexMapPresentationModel {
        val propertiesList = mapPropertiesList(domainModel, zoom, viewedPropertyIds)
        val count = domainModel.count
        val filterMapPosition = filterMapPositionMapper.map(searchType)
        val commutingInfo = mapCommutingTimeInfo(searchType)
        val searchTypeDescription = filterSearchTypeDescriptionDomainViewMapper.map(searchType)
        // Only Polygonal and CommutingTime searches carry a polygon, and both convert it to LatLng
        // the same way. Any other search type yields an empty list, so no outline is drawn.
        val polygon = if (searchType is FilterSearchType.Polygonal) {
            searchType.polygon.coordinates.map { LatLng(it.latitude.value, it.longitude.value) }
        } else if (searchType is FilterSearchType.CommutingTime) {
            searchType.polygon.coordinates.map { LatLng(it.latitude.value, it.longitude.value) }
        } else {
            emptyList()
        }
        // Alert creation is disabled only for Text searches. totalProperties is the server count,
        // not the number of markers left after promotion grouping. The two nulls are positional
        // arguments of AlertAddedTrackModel.
        val iconCreateAlertPresentationModel = IconCreateAlertPresentationModel(
            isEnabled = searchType !is FilterSearchType.Text,
            totalProperties = domainModel.count,
            tracking = AlertAddedTrackModel(
                alertType = propertyAlertTypeMapper.map(
                    searchType,
                    IconCreateAlertPresentationModel.Type.MAP
                ),
                transactionType = offerType.trackingName,
                pageType = PageType.MAP.toString(),
                null,
                null,
                locations = searchType.locationCodesValue
            ),
        )
        return LantevexMapPresentationModel(
            mapPositionPresentationModel = filterMapPosition,
            propertiesCount = count,
            toolbarText = searchTypeDescription,
            properties = propertiesList,
            commutingTimeInfo = commutingInfo,
            polygon = polygon,
            iconCreateAlertPresentationModel = iconCreateAlertPresentationModel
        )
    }

    private fun mapPropertiesList(
        domainModel: SearchPropertyCoordinatesDomainModel,
        zoom: Float,
        viewedPropertyIds: Set<String>,
    ): List<MapPropertyPresentationModel> {
        // Blank covers empty and whitespace-only ids, so those items are treated as simple
        // properties and never grouped.
        val (properties, simpleProperties) = domainModel.properties.partition { it.promotionId.isNotBlank() }

        // Properties of the same promotion are shown as a single marker
        val groupedProperties = properties.groupBy { it.promotionId }

        // The first item of each promotion group supplies the coordinates, key, price and
        // promotionCount. The other items only affect the viewed and favorite flags. For example,
        // a group of three where one is a favorite and two are viewed gets a favorite, not-viewed
        // marker.
        val groupedPropertiesList = groupedProperties.map { (_, propertyList) ->

            val propertyKey = mapPropertyKey(
                propertyId = propertyList.first().propertyId,
                transactionType = propertyList.first().transactionType
            )

            // A group counts as viewed only when every member's id is in the set. The key is built
            // here only to read back its propertyId.
            val isViewed = propertyList.all {
                viewedPropertyIds.contains(
                    mapPropertyKey(
                        it.propertyId,
                        it.transactionType
                    ).propertyId
                )
            }
            val hasFavoriteProperty =
                propertyList.any { property -> property.favorite }

            // The copy lets mapMarker treat the group as a favorite when any member is one, even
            // if the first item is not.
            val prop = propertyList.first().copy(favorite = hasFavoriteProperty)

            MapPropertyPresentationModel(
                latitude = prop.latitude,
                longitude = prop.longitude,
                markerUiModel = mapMarker(
                    zoom,
                    domainModel.count,
                    prop,
                    isViewed,
                ),
                propertyKeyPresentationModel = propertyKey,
                promotionId = prop.promotionId,
                promotionCount = prop.promotionCount,
                isViewed = isViewed
            )
        }

        // Promotion entries come first, in the order each promotionId first appears, followed by
        // the simple properties in their original order.
        return groupedPropertiesList + simpleProperties.map {
            val propertyKey = mapPropertyKey(
                propertyId = it.propertyId,
                transactionType = it.transactionType
            )
            val isViewed = viewedPropertyIds.contains(propertyKey.propertyId)

            MapPropertyPresentationModel(
                latitude = it.latitude,
                longitude = it.longitude,
                markerUiModel = mapMarker(
                    zoom,
                    domainModel.count,
                    item = it,
                    isViewed = isViewed,
                ),
                propertyKeyPresentationModel = propertyKey,
                promotionId = it.promotionId,
                promotionCount = it.promotionCount,
                isViewed = isViewed
            )
        }
    }

    /**
     * Branches are checked in order. Below zoom 13, markers are always mini. Otherwise a count
     * above 200 gives mini, 100 to 200 gives Poi, and under 100 gives a price label. For example,
     * zoom 14 with count 150 gives a Poi, zoom 14 with count 80 gives a Label, and zoom 12 with
     * count 10 gives a MiniPoi.
     */
    private fun mapMarker(
        zoom: Float,
        count: Int,
        item: SearchPropertyCoordinatesItemDomainModel,
        isViewed: Boolean,
    ): MarkerUiModel =
        when {
            zoom < 13f -> MarkerUiModel.MiniPoi()
            count > 200 -> MarkerUiModel.MiniPoi()
            count >= 100 -> mapMarkerPoi(item.favorite, item.promotionId, item.promotionCount, isViewed)
            else -> mapMarkerLabel(item.priceDescription, item.favorite, item.promotionId, item.promotionCount, isViewed)
        }

    private fun mapMarkerPoi(
        favorite: Boolean,
        promotionId: String,
        promotionCount: Int,
        isViewed: Boolean,
    ): MarkerUiModel.Poi =
        when {
            // Favorite is checked before visited, so a viewed favorite never shows as Visited. For
            // example, a favorite with a promotion and promotionCount 3 gets a favorite badge
            // reading "3".
            favorite && promotionId.isNotBlank() && promotionCount > 1 -> MarkerUiModel.Poi.NewConstructionBadgeFavorite(
                badgeContent = promotionCount.toString()
            )

            favorite -> MarkerUiModel.Poi.Favorite
            promotionId.isNotBlank() && promotionCount > 1 -> MarkerUiModel.Poi.NewConstructionBadge(
                badgeContent = promotionCount.toString()
            )

            // Reached only by non-favorite items without a multi-unit badge, so a viewed promotion
            // item with promotionCount of 1 or less shows Visited rather than NewConstruction.
            isViewed -> MarkerUiModel.Poi.Visited

            promotionId.isNotBlank() -> MarkerUiModel.Poi.NewConstruction

            else -> MarkerUiModel.Poi.Normal
        }

    private fun mapMarkerLabel(
        priceDescription: String,
        favorite: Boolean,
        promotionId: String,
        promotionCount: Int,
        isViewed: Boolean,
    ): MarkerUiModel.Label {

        // The text is built on every call even when the chosen branch uses the price instead. For
        // example, promotionCount 4 gives "4 " followed by the localized new-construction string.
        val newConstructionLabel = "$promotionCount ${stringProvider.getString(R.string.new_construction)}"

        return when {
            // This is the only label combining favorite and visited, and it needs promotionCount
            // to be exactly 1. A viewed favorite with any other count falls through to the later
            // favorite branches.
            favorite && isViewed && promotionCount == 1 -> MarkerUiModel.Label.FavoriteVisited(
                text = priceDescription
            )

            favorite && promotionId.isNotBlank() && promotionCount > 1 -> MarkerUiModel.Label.FavoriteNewConstruction(
                text = newConstructionLabel
            )

            favorite -> MarkerUiModel.Label.Favorite(text = priceDescription)
            promotionId.isNotBlank() && promotionCount > 1 -> MarkerUiModel.Label.NewConstruction(
                text = newConstructionLabel
            )

            isViewed -> MarkerUiModel.Label.Visited(priceDescription)

            // A promotion with a count of 1 or less keeps the new-construction style but shows the
            // price text.
            promotionId.isNotBlank() -> MarkerUiModel.Label.NewConstruction(
                text = priceDescription
            )

            else -> MarkerUiModel.Label.Normal(text = priceDescription)
        }
    }

    /**
     * Any search other than CommutingTime returns null, leaving the model without commuting info.
     * The label applies toInt() to the time, so it always shows a whole number of minutes.
     */
    private fun mapCommutingTimeInfo(
        searchType: FilterSearchType
    ): CommutingTimePresentationModel? {
        return if (searchType is FilterSearchType.CommutingTime) {
            val commutingInfoUiModel = CommutingTimeInfoUiModel(
                icon = commutingTimeTransportMethodMapper.mapCommutingTimeLogo(searchType.transportMethodCommuting),
                text = "${searchType.timeCommuting.toInt()} ${
                    stringProvider.getString(
                        com.fenlelia.lantevex.commutingtime.presentation.installed.R.string.minutes
                    )
                }"
            )
            // Enum valueOf throws IllegalArgumentException when transportMethodCommuting does not
            // exactly match a TransportOptions constant name.
            CommutingTimePresentationModel(
                timeCommuting = searchType.timeCommuting,
                transportMethodCommuting = TransportOptions.valueOf(
                    searchType.transportMethodCommuting
                ),
                uiModel = commutingInfoUiModel
            )
        } else {
            null
        }
    }

    private fun mapPropertyKey(propertyId: String, transactionType: TransactionType): com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel =
        PropertyKeyPresentationModel(
            propertyId = propertyId,
            offerType = mapToOfferType(transactionType)
        )

    /**
     * Any transaction type not listed maps to OfferType.Undefined instead of failing.
     */
    private fun mapToOfferType(transactionType: TransactionType): OfferType =
        when (transactionType) {
            TransactionType.SALE -> OfferType.Sale
            TransactionType.RENT -> OfferType.Rent
            TransactionType.TRANSFER -> OfferType.Transfer
            TransactionType.SHARE -> OfferType.Share
            TransactionType.RENT_WITH_OPTION_TO_BUY -> OfferType.RentWithOptionToBuy
            else -> OfferType.Undefined
        }
}
