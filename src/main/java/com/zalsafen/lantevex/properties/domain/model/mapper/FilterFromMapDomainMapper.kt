/*
 * Builds a FilterDomainModel from a map-based filter request by reading string values from its
 * extras by key. Each value goes either to an injected string mapper or through toIntOrDefault for
 * the numeric bounds and the sort code. The search type comes from the model's suggestion list,
 * and userId is copied unchanged. When extras is null, no key is read and the shared
 * FilterDomainModel.default is returned instead.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.properties.domain.model.FilterFromMapDomainModel

/**
 * Each injected mapper handles one filter field. The category mapper is the only one that takes
 * two keys, the property and its sub-type. These mappers are only called while extras is present.
 */
class FilterFromMapDomainMapper(
    private val categoryTypeStringDomainMapper: CategoryTypeStringDomainMapper,
    private val transactionTypeStringDomainMapper: TransactionTypeStringDomainMapper,
    private val conservationStatesStringDomainMapper: ConservationStatesStringDomainMapper,
    private val extrasTypeStringDomainMapper: ExtrasTypeStringDomainMapper,
    private val filterPurchaseTypeStringDomainMapper: FilterPurchaseTypeStringDomainMapper,
    private val suggestItemMapper: SuggestItemMapper,
    private val customAdOptionsTypeStringDomainMapper: CustomAdOptionsTypeStringDomainMapper,
    private val floorTypesStringDomainMapper: FloorTypesStringDomainMapper,
    private val polygonDtoDomainMapper: PolygonDtoDomainMapper,
    private val orientationsStringDomainMapper: OrientationsStringDomainMapper
) {

    /**
     * This public entry point delegates to the private extension, so the model's properties can be
     * used inside the body without qualification.
     */
    fun map(filterFromMapDomainModel: FilterFromMapDomainModel): FilterDomainModel =
        filterFromMapDomainModel.toFilterDomain()

    /**
     * Inside run, get resolves against extras, while userId and suggestItemDomainModel still
     * resolve on the outer receiver. The constructor call never yields null, so the Elvis fallback
     * is reached only when extras itself is null. For example, a sort value of "2" becomes
     * FilterSortBy.from(2), and each min/max pair is parsed independently, with no check that min
     * is at most max.
     */
    private fun FilterFromMapDomainModel.toFilterDomain(): FilterDomainModel =
        propertiesRequestFromFiltersMap.extras?.run {
            // A key absent from the map reaches its mapper as null. Fields with no key are fixed:
            // list search page, not a last search, any publication date, and empty occupancy
            // states and rental durations. searchType comes from suggestItemDomainModel,
            // not the map, and an empty list there throws NoSuchElementException.
            FilterDomainModel(
                categoryType = categoryTypeStringDomainMapper.map(
                    get("property"),
                    get("property_sub")
                ),
                offerType = transactionTypeStringDomainMapper.map(get("transaction")),
                constructionType = filterPurchaseTypeStringDomainMapper.map(get("sell_type")),
                priceFrom = get("price_min").toIntOrDefault(),
                priceTo = get("price_max").toIntOrDefault(),
                surfaceFrom = get("mts2_min").toIntOrDefault(),
                surfaceTo = get("mts2_max").toIntOrDefault(),
                roomsFrom = get("rooms_min").toIntOrDefault(),
                roomsTo = get("rooms_max").toIntOrDefault(),
                bathroomsFrom = get("bathrooms_min").toIntOrDefault(),
                bathroomsTo = get("bathrooms_max").toIntOrDefault(),
                searchPage = FilterSearchPage.FromList.default,
                conservationStates = conservationStatesStringDomainMapper.map(get("property_state")),
                extras = extrasTypeStringDomainMapper.map(get("features")),
                lastSearch = false,
                sort = FilterSortBy.from(get("sort").toIntOrDefault()),
                userId = userId,

                searchType = suggestItemMapper.map(suggestItemDomainModel),
                publicationDate = FilterPublicationDate.ALL,
                customAdOptions = customAdOptionsTypeStringDomainMapper.map(get("customAdOptions")),
                floorTypes = floorTypesStringDomainMapper.map(get("floorType")),

                polygon = polygonDtoDomainMapper.map(get("polygon")),
                orientations = orientationsStringDomainMapper.map(get("orientation")),
                occupancyStates = emptyList(),
                rentalDuration = emptyList()
            )
        } ?: FilterDomainModel.default
}
