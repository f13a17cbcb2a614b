/*
 * Rebuilds a filter domain model from an edited view model, taking the editable fields from the
 * view and the rest from the filter currently in use. Text fields are parsed back to numbers,
 * mostly with toIntOrDefault. categoryTypeId and the radius use toInt instead, which throws
 * NumberFormatException on text that is not a number. List and enum fields go through injected
 * reverse mappers. The search type is copied from the current filter, and only a point-of-interest
 * search takes the edited radius. Codes written by FilterDomainViewMapper are read back here, so
 * changes on either side have to stay in step.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.CustomAdOptionsTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.ExtrasTypeDataDomainMapper
import com.zalsafen.lantevex.filter.data.datasource.api.model.mapper.FloorTypesDataDomainMapper
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.view.model.FilterViewModel
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.location.domain.model.Radius

/**
 * FilterViewModel to FilterDomainModel
 */
class FilterViewDomainMapper(
        private val boundingBoxMapper: BoundingBoxMapper,
        private val categoryTypeDataDomainMapper: CategoryTypeDataDomainMapper,
        private val conservationStatesTypesViewDomainMapper: ConservationStatesTypesViewDomainMapper,
        private val extrasTypeDataDomainMapper: ExtrasTypeDataDomainMapper,
        private val customAdOptionsTypeDataDomainMapper: CustomAdOptionsTypeDataDomainMapper,
        private val floorTypesDomainDataMapper: FloorTypesDataDomainMapper,
        private val orientationsViewDomainMapper: OrientationsUiDomainMapper,
        private val occupancyStatesUiDomainMapper: OccupancyStatesUiDomainMapper,
        private val rentalDurationUiDomainMapper: RentalDurationUiDomainMapper
) {

    /**
     * The view model holds only the editable fields. Page, sort, the user id and the search type
     * itself are carried over from the current filter.
     */
    fun map(filterViewModel: FilterViewModel, filter: FilterDomainModel): FilterDomainModel = with(filterViewModel) {
        // categoryTypeId and subcategoryTypes are combined back into one category type, the
        // inverse of the two mappers FilterDomainViewMapper applies to it. searchPage, sort and
        // userId come unchanged from filter, not from the view model.
        FilterDomainModel(
            categoryType = categoryTypeDataDomainMapper.map(categoryTypeId.toInt(), subcategoryTypes),
            offerType = offerType,
            constructionType =
                mapFilterConstructionType(constructionTypeId.toIntOrDefault()),
            priceFrom = priceFrom.toIntOrDefault(),
            priceTo = priceTo.toIntOrDefault(),
            surfaceFrom = surfaceFrom.toIntOrDefault(),
            surfaceTo = surfaceTo.toIntOrDefault(),
            roomsFrom = roomsFrom.toIntOrDefault(),
            roomsTo = roomsTo.toIntOrDefault(),
            bathroomsFrom = bathroomsFrom.toIntOrDefault(),
            bathroomsTo = bathroomsTo.toIntOrDefault(),
            searchPage = filter.searchPage,
            conservationStates = conservationStatesTypesViewDomainMapper.map(conservationStates),
            extras = extrasTypeDataDomainMapper.map(extras),
            lastSearch = isLastSearch,
            sort = filter.sort,
            userId = filter.userId,
            searchType = mapSearchType(filter, radius),
            publicationDate = FilterPublicationDate.from(publicationDate.toIntOrDefault()),
            customAdOptions = customAdOptionsTypeDataDomainMapper.map(customAdOptions),
            floorTypes = floorTypesDomainDataMapper.map(floorTypes),
            orientations = orientationsViewDomainMapper.map(orientations),
            occupancyStates = occupancyStatesUiDomainMapper.map(occupancyStates),
            rentalDuration = rentalDurationUiDomainMapper.map(rentalDuration)
        )
    }

    /**
     * For a Poi search the radius text is parsed, and the bounding box is recomputed from the
     * stored coordinate and that radius, so area and radius stay consistent; e.g. "1000" gives
     * Radius(1000) in both places. In that case radiusText has to be numeric, since toInt throws
     * otherwise. Every other type is returned unchanged and radiusText is ignored, so the "null"
     * text written for non-Poi searches is never parsed.
     */
    private fun mapSearchType(filter: FilterDomainModel, radiusText: String): FilterSearchType {
        // There is no else branch, so a new FilterSearchType subtype stops compilation here until
        // it is handled.
        return filter.searchType.let { filterSearchType ->
            when (filterSearchType) {
                is FilterSearchType.Poi ->
                    filterSearchType.copy(boundingBox = boundingBoxMapper.map(filterSearchType.coordinate, Radius(radiusText.toInt())),
                        radius = Radius(radiusText.toInt())
                    )
                is FilterSearchType.Empty,
                is FilterSearchType.Text,
                is FilterSearchType.ZipCode,
                is FilterSearchType.Polygonal,
                is FilterSearchType.CommutingTime,
                is FilterSearchType.BoundingBox,
                is FilterSearchType.Locations.DefaultSpain,
                is FilterSearchType.Locations.WithDescription -> filterSearchType
            }
        }
    }

    /**
     * Only the two PurchaseType values are recognised. Any other id falls back to All, so an
     * unknown code never throws here.
     */
    private fun mapFilterConstructionType(purchaseTypeId : Int): FilterConstructionType {
        return when(purchaseTypeId) {
            PurchaseType.SECOND_HAND.value -> FilterConstructionType.SecondHand
            PurchaseType.NEW_HOUSING.value -> FilterConstructionType.NewHousing
            else -> FilterConstructionType.All
        }
    }
}
