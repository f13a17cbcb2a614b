/*
 * Holds one complete set of search filter criteria as an immutable value. A companion getter
 * supplies a baseline filter, and the counter checks each field against that baseline to report
 * how many filters a user has changed. Every change goes through data-class copies, so callers
 * never mutate a shared instance.
 */
package com.zalsafen.lantevex.filter.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.domain.enums.FilterFloorType
import com.fenlelia.lantevex.base.domain.enums.FilterOrientations
import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.utils.extensions.doIfNotDefault
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

data class FilterDomainModel(
    val categoryType: CategoryType,
    val offerType: OfferType,
    val constructionType: FilterConstructionType,
    val priceFrom: Int,
    val priceTo: Int,
    val surfaceFrom: Int,
    val surfaceTo: Int,
    val roomsFrom: Int,
    val roomsTo: Int,
    val bathroomsFrom: Int,
    val bathroomsTo: Int,
    val searchPage: FilterSearchPage,
    val conservationStates: List<ConservationStatesType>,
    val extras: List<ExtrasType>,
    val lastSearch: Boolean,
    val sort: FilterSortBy,
    val userId: String,
    val searchType: FilterSearchType,
    val publicationDate: FilterPublicationDate,
    val customAdOptions: List<FilterCustomAdOptions>,
    val floorTypes: List<FilterFloorType>,
    val polygon: PolygonDomainModel? = null,
    val orientations: List<FilterOrientations>,
    val occupancyStates: List<OccupancyStates>,
    val rentalDuration: List<RentalDurationType>,
    val origin: SearchOrigin = SearchOrigin.DEFAULT
) {

    // Counts the filters that differ from their default values; each selected extra counts on its own.
    fun getAppliedFilterCounter(): Int {
        // Each group below adds at most one, except extras, which adds its size. For example,
        // three extras plus a price range make four.
        var counter = 0

        constructionType.doIfNotDefault(FilterConstructionType.All) {
            counter++
        }
        conservationStates.doIfNotDefault(listOf(ConservationStatesType.UNDEFINED)) {
            counter++
        }
        extras.doIfNotDefault {
            counter += it.size
        }

        // A range counts once when either bound is positive. For example, surfaceFrom 50 with
        // surfaceTo 0 adds one, while 0 and 0 adds nothing.
        if (surfaceFrom > 0 || surfaceTo > 0) {
            counter++
        }

        if (roomsFrom > 0 || roomsTo > 0) {
            counter++
        }

        if (bathroomsFrom > 0 || bathroomsTo > 0) {
            counter++
        }

        if (priceFrom > 0 || priceTo > 0) {
            counter++
        }

        // This is checked apart from the category kind below, so a category that is neither Home
        // nor Undefined and also has a subtype can add two.
        if (categoryType.hasCategorySubtype()) {
            categoryType.categorySubtype.doIfNotDefault(listOf(CategorySubtype.UNDEFINED)) {
                counter++
            }
        }

        if (categoryType !is CategoryType.Home && categoryType !is CategoryType.Undefined) {
            counter++
        }

        if (publicationDate != FilterPublicationDate.ALL) {
            counter++
        }

        // An empty list, or any list holding ALL, counts as unfiltered.
        if (customAdOptions.isNotEmpty() && !customAdOptions.contains(FilterCustomAdOptions.ALL)) {
            counter++
        }

        // The baseline is listOf(ALL), so it adds nothing, but an empty list does not contain ALL
        // and so counts one.
        if (!floorTypes.contains(FilterFloorType.ALL)) {
            counter++
        }

        if (orientations.isNotEmpty()) {
            counter++
        }

        if (occupancyStates.isNotEmpty()) {
            counter++
        }

        if (rentalDuration.isNotEmpty()) {
            counter++
        }

        return counter
    }

    companion object {
        /**
         * A getter rather than a stored value, so each read builds a new instance. The arguments
         * before orientations are positional and must follow the constructor order; many of them
         * are Int, so a reordered field would still compile but fill the wrong slot.
         */
        val default: FilterDomainModel
            get() = FilterDomainModel(
                CategoryType.Home(),
                OfferType.Rent,
                FilterConstructionType.All,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                FilterSearchPage.FromList(
                    PageCount.first,
                    PageSize.defaultList
                ),
                emptyList(),
                emptyList(),
                false,
                FilterSortBy.SCORING,
                "0",
                FilterSearchType.Locations.DefaultSpain,
                FilterPublicationDate.ALL,
                emptyList(),
                listOf(FilterFloorType.ALL),
                orientations = emptyList(),
                occupancyStates = emptyList(),
                rentalDuration = emptyList()
            )
    }

    /**
     * For NewHousing this returns CategoryType.New carrying the current subtype, which replaces
     * the category's own kind. Any other construction type returns categoryType unchanged.
     */
    fun categoryWithPurchaseType(): CategoryType {
        return if (constructionType == FilterConstructionType.NewHousing) {
            CategoryType.New(categoryType.categorySubtype)
        } else {
            categoryType
        }
    }

    /**
     * Only origin changes; every other criterion is copied over as is.
     */
    fun toAI(): FilterDomainModel {
        return copy(origin = SearchOrigin.AI)
    }

    fun toManual(): FilterDomainModel {
        return copy(origin = SearchOrigin.DEFAULT)
    }
}
