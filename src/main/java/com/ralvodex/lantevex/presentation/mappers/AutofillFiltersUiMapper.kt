/*
 * Turns detected filter codes, held in lists under arbitrary keys, into display labels or
 * comma-joined extra ids. The methods hold no state, so they can be called in any order. Labels
 * come from StringProvider. The id strings come from fixed code tables split into building, inside
 * and outside groups, and a code that is not in a group's table is skipped for that group.
 */
package com.ralvodex.lantevex.presentation.mappers

import com.fenlelia.lantevex.autofill.presentation.R
import com.fenlelia.realestate.presentation.StringProvider

class AutofillFiltersUiMapper(private val stringProvider: StringProvider) {

    /**
     * Keys serve only to read their lists, so codes from all groups merge. Unknown codes map to
     * empty strings and are dropped, and toSet keeps the first of any repeated label in order.
     * Example: {a=[ELEVATOR, X], b=[ELEVATOR]} gives just the elevator label.
     */
    fun mapDomainUiFilters(filtersDetected: Map<String, List<String>>) = filtersDetected
        .keys
        .map { filtersDetected[it].orEmpty() }
        .flatMap { filters -> filters.map(::mapDomainUiFilter) }
        .mapNotNull { it.ifEmpty { null } }
        .toSet()
        .toList()

    /**
     * An empty result marks an unsupported code for the caller to drop. PARKING resolves to the
     * public parking label.
     */
    private fun mapDomainUiFilter(filter: String): String {
        return when (filter) {
            "ELEVATOR" -> stringProvider.getString(R.string.pta_filter_elevator)
            "BOX_ROOM" -> stringProvider.getString(R.string.pta_filter_boxroom)
            "AIR_CONDITIONER" -> stringProvider.getString(R.string.pta_filter_aircon)
            "HEATING" -> stringProvider.getString(R.string.pta_filter_heating)
            "TERRACE" -> stringProvider.getString(R.string.pta_filter_terrace)
            "PARQUET" -> stringProvider.getString(R.string.pta_filter_parquet)
            "LAUNDRY_ROOM" -> stringProvider.getString(R.string.pta_filter_laundry_room)
            "BALCONY" -> stringProvider.getString(R.string.pta_filter_balcony)
            "GARDEN" -> stringProvider.getString(R.string.pta_filter_garden)
            "FURNISHED" -> stringProvider.getString(R.string.pta_filter_furnished)
            "WARDROBES" -> stringProvider.getString(R.string.pta_filter_wardrobes)
            "SWIMMING_POOL" -> stringProvider.getString(R.string.pta_filter_swimming_pool)
            "PARKING" -> stringProvider.getString(R.string.pta_filter_public_parking)
            "PRIVATE_PARKING" -> stringProvider.getString(R.string.pta_filter_private_parking)
            "PATIO" -> stringProvider.getString(R.string.pta_filter_patio)
            else -> ""
        }
    }

    /**
     * Uses the same flattening as mapDomainUiFilters but keeps the raw codes, unknown ones
     * included, deduplicated in first-seen order.
     */
    fun getAllDetectedFilters(filtersDetected: Map<String, List<String>>) = filtersDetected
        .keys
        .map { filtersDetected[it].orEmpty() }
        .flatten()
        .toSet()
        .toList()

    /**
     * Follows input order and keeps repeats. Codes outside this table add nothing, so an empty or
     * unrelated list returns an empty string. Example: [ELEVATOR, GARDEN, BOX_ROOM] gives "13,11".
     */
    fun getBuildingExtras(filters: List<String>): String {
        val extrasBuilding = mutableListOf<String>()
        filters.forEach {
            when (it) {
                "BOX_ROOM" -> extrasBuilding += "11"
                "ELEVATOR" -> extrasBuilding += "13"
                "PRIVATE_PARKING" -> extrasBuilding += "5"
                "PARKING" -> extrasBuilding += "26"
            }
        }
        return extrasBuilding.joinToString(separator = ",")
    }

    /**
     * Same rule with the inside table: [HEATING, PARQUET] gives "3,9".
     */
    fun getExtrasInside(filters: List<String>): String {
        val extrasInside = mutableListOf<String>()
        filters.forEach {
            when (it) {
                "FURNISHED" -> extrasInside += "19"
                "WARDROBES" -> extrasInside += "2"
                "PARQUET" -> extrasInside += "9"
                "LAUNDRY_ROOM" -> extrasInside += "109"
                "AIR_CONDITIONER" -> extrasInside += "1"
                "HEATING" -> extrasInside += "3"
            }
        }
        return extrasInside.joinToString(separator = ",")
    }

    /**
     * Same rule with the outside table: [PATIO, TERRACE] gives "16,10".
     */
    fun getExtrasOutside(filters: List<String>): String {
        val extrasOutside = mutableListOf<String>()
        filters.forEach {
            when (it) {
                "TERRACE" -> extrasOutside += "10"
                "BALCONY" -> extrasOutside += "32"
                "PATIO" -> extrasOutside += "16"
                "GARDEN" -> extrasOutside += "7"
                "SWIMMING_POOL" -> extrasOutside += "17"
            }
        }
        return extrasOutside.joinToString(separator = ",")
    }
}
