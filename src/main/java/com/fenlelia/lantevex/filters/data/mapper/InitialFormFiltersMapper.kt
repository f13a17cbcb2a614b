/*
 * Turns a stored FilterDomainModel into a flat map from form field ids to prefill values. map
 * writes one entry per field and hands the harder cases to private helpers: ranges become
 * "from,to", lists are joined with commas, enums become id strings, and the search type becomes a
 * FilterLocationModel. Every value except the location is a String, including booleans written as
 * "true" or "false". The mapper holds no state, so each call depends only on the filter passed in.
 */
package com.fenlelia.lantevex.filters.data.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.FilterPublicationDate
import com.fenlelia.lantevex.filters.domain.model.FilterLocationModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class InitialFormFiltersMapper {

    /**
     * Keys under which the form looks up its initial values; rooms and bathrooms each have two
     * picker keys and a separate exact-selection key.
     */
    private companion object {
        const val TRANSACTION_TYPE_ID = "transactionTypeId"
        const val PERIODICITY_ID = "periodicity"
        const val PROPERTY_TYPE_ID = "propertyTypeId"
        const val CONSTRUCTION_TYPE_ID = "constructionTypeId"
        const val PROPERTY_SUBTYPE_ID = "propertySubTypeId"
        const val PRICE_ID = "price"
        const val SURFACE_ID = "surface"
        const val ROOMS_ID = "rooms_info_disabled_switch_picker"
        const val EXACT_ROOMS_ID = "rooms_info_enabled_switch_picker"
        const val SELECT_EXACT_ROOMS = "selectExactNumRooms"
        const val BATHROOMS_ID = "bathrooms_info_disabled_switch_picker"
        const val EXACT_BATHROOMS_ID = "bathrooms_info_enabled_switch_picker"
        const val SELECT_EXACT_BATHROOMS = "selectExactNumBathrooms"
        const val FEATURES_ID = "features"
        const val CONDITION_ID = "condition"
        const val LOCATION_ID = "location"
        const val MY_POSITION_ID = "my_position"
        const val DISTANCE_ID = "distance"
        const val PUBLICATION_DATE_ID = "publicationDate"
        const val CUSTOM_AD_OPTION_ID = "customAdOption"
        const val FLOOR_TYPES_ID = "floor"
        const val ORIENTATIONS_ID = "orientation"
        const val RANGE_VALUES_SEPARATOR = ","
    }

    /**
     * Ranges are written as "from,to", so priceFrom 100 and priceTo 500 give "100,500".
     */
    fun map(filter: FilterDomainModel): Map<String, Any?> = buildMap {
        put(TRANSACTION_TYPE_ID, filter.offerType.value.toString())
        put(PERIODICITY_ID, filter.offerType.periodicity.value.toString())
        put(PROPERTY_TYPE_ID, parseCategoryTypeId(filter.categoryType.value.toString()))
        put(CONSTRUCTION_TYPE_ID, filter.constructionType.value.toString())
        put(PROPERTY_SUBTYPE_ID, mapSubtypes(filter.categoryType))
        put(PRICE_ID, mapRange(filter.priceFrom, filter.priceTo))
        put(SURFACE_ID, mapRange(filter.surfaceFrom, filter.surfaceTo))

        // Both room pickers get the same lower bound; roomsTo is used only to decide the
        // exact-selection flag.
        put(ROOMS_ID, filter.roomsFrom.toString())
        put(EXACT_ROOMS_ID, filter.roomsFrom.toString())
        put(SELECT_EXACT_ROOMS, isExactRangeSelected(filter.roomsFrom, filter.roomsTo))

        put(BATHROOMS_ID, filter.bathroomsFrom.toString())
        put(EXACT_BATHROOMS_ID, filter.bathroomsFrom.toString())
        put(SELECT_EXACT_BATHROOMS, isExactRangeSelected(filter.bathroomsFrom, filter.bathroomsTo))

        // Unlike mapThenJoin, this join keeps empty extra values, so they show up as adjacent
        // commas.
        put(FEATURES_ID, filter.extras.map { it.value }.joinToString(RANGE_VALUES_SEPARATOR))
        put(CONDITION_ID, filter.conservationStates.mapThenJoin { it.value.toString() })
        put(LOCATION_ID, filterLocationModel(filter))
        // "true" only for a Poi search type, whose radius is also the only source of the distance
        // value.
        put(MY_POSITION_ID, (filter.searchType is FilterSearchType.Poi).toString())
        put(DISTANCE_ID, (filter.searchType as? FilterSearchType.Poi)?.radius?.value.toString())
        put(PUBLICATION_DATE_ID, filter.publicationDate.toId())
        put(CUSTOM_AD_OPTION_ID, filter.customAdOptions.mapThenJoin { it.value.toString() })
        put(FLOOR_TYPES_ID, filter.floorTypes.mapThenJoin { it.value.toString() })
        put(ORIENTATIONS_ID, filter.orientations.mapThenJoin { it.value })
    }

    // Maps each element, drops empty results and joins the rest with the separator
    private fun <E> List<E>.mapThenJoin(mapper: (E) -> String): String = map(mapper)
        .filter { it.isNotEmpty() }
        .joinToString(RANGE_VALUES_SEPARATOR)

    /**
     * No ordering check is made, so the values are written as given; 0 and 0 give "0,0".
     */
    private fun mapRange(from: Int, to: Int): String = "$from$RANGE_VALUES_SEPARATOR$to"

    // Category id "2" is sent to the form as "1"
    private fun parseCategoryTypeId(fieldValue: String): String = when {
        "2".equals(fieldValue, true) -> "1"
        else -> fieldValue
    }

    /**
     * An empty subtype list is replaced by UNDEFINED, so the field gets UNDEFINED's value instead
     * of an empty string.
     */
    private fun mapSubtypes(categoryType: CategoryType): String = categoryType.categorySubtype
        .ifEmpty { listOf(CategorySubtype.UNDEFINED) }
        .mapThenJoin { it.value.toString() }

    /**
     * The when covers all four publication dates with no else branch, mapping them in order to ids
     * "0" to "3".
     */
    private fun FilterPublicationDate.toId(): String = when (this) {
        FilterPublicationDate.ALL -> "0"
        FilterPublicationDate.LAST_48H -> "1"
        FilterPublicationDate.LAST_WEEK -> "2"
        FilterPublicationDate.LAST_MONTH -> "3"
    }

    /**
     * A lower bound of 0 never counts as exact: 3 and 3 give "true", 0 and 0 give "false", and 2
     * and 4 give "false".
     */
    private fun isExactRangeSelected(from: Int, to: Int): String = (from != 0 && from == to).toString()

    /**
     * Empty becomes an empty text, text, Poi and zip-code searches become their trimmed text,
     * drawn areas and commuting time become CustomZone, and default Spain becomes Default.
     * WithDescription also carries its location level, and any other search type throws
     * NoWhenBranchMatchedException.
     */
    private fun filterLocationModel(filter: FilterDomainModel): FilterLocationModel {
        val searchType = filter.searchType

        return when {
            searchType == FilterSearchType.Empty -> FilterLocationModel.Text("")
            searchType is FilterSearchType.Text -> FilterLocationModel.Text(searchType.suggestText.trim())
            searchType is FilterSearchType.Poi -> FilterLocationModel.Text(searchType.description.trim())
            searchType is FilterSearchType.BoundingBox ||
                    searchType is FilterSearchType.Polygonal ||
                    searchType is FilterSearchType.CommutingTime -> FilterLocationModel.CustomZone
            searchType is FilterSearchType.Locations.DefaultSpain -> FilterLocationModel.Default
            searchType is FilterSearchType.Locations.WithDescription -> FilterLocationModel.Text(searchType.description.trim(), searchType.locationLevel.locationLevel)
            searchType is FilterSearchType.ZipCode -> FilterLocationModel.Text(searchType.description.trim())
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
