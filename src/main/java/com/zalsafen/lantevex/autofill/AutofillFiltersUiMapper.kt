/*
 * Turns detected filter codes, grouped by category, into display labels or comma-separated
 * extra-id strings. Codes from all categories merge into one set kept in first-seen order, so
 * repeats collapse; unknown codes are dropped from the labels.
 */
package com.zalsafen.lantevex.autofill

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.pta.R

class AutofillFiltersUiMapper(private val stringProvider: StringProvider) {

    /**
     * Example: {a=[TERRACE, FOO], b=[TERRACE]} yields only the terrace label, once; FOO maps to an
     * empty string and is filtered out.
     */
    fun mapDomainUiFilters(filtersDetected: Map<String, List<String>>): List<String> =
        filtersDetected.keys.fold(setOf<String>()) { acc, category ->
            acc + (filtersDetected[category]
                .orEmpty()
                .map { it.mapDomainUiFilter() }
                .filter { it.isNotEmpty() })
        }.toList()

    /**
     * Unlisted codes return an empty string, which the caller filters out.
     */
    private fun String.mapDomainUiFilter(): String {
        return when (this) {
            "SWIMMING_POOL" -> stringProvider.getString(R.string.pta_filter_swimming_pool)
            "BOX_ROOM" -> stringProvider.getString(R.string.pta_filter_boxroom)
            "TERRACE" -> stringProvider.getString(R.string.pta_filter_terrace)
            "PARKING" -> stringProvider.getString(R.string.pta_filter_public_parking)
            "PATIO" -> stringProvider.getString(R.string.pta_filter_patio)
            "BALCONY" -> stringProvider.getString(R.string.pta_filter_balcony)
            "ELEVATOR" -> stringProvider.getString(R.string.pta_filter_elevator)
            "AIR_CONDITIONER" -> stringProvider.getString(R.string.pta_filter_aircon)
            "HEATING" -> stringProvider.getString(R.string.pta_filter_heating)
            "PRIVATE_PARKING" -> stringProvider.getString(R.string.pta_filter_private_parking)
            "GARDEN" -> stringProvider.getString(R.string.pta_filter_garden)
            else -> ""
        }
    }

    /**
     * Same merge on raw codes, so unknown codes are kept.
     */
    fun getAllDetectedFilters(filtersDetected: Map<String, List<String>>): List<String> =
        filtersDetected.keys.fold(setOf<String>()) { acc, category ->
            acc + (filtersDetected[category].orEmpty())
        }.toList()

    /**
     * Example: [ELEVATOR, GARDEN, BOX_ROOM] gives "13,11": order is kept, duplicates are not
     * removed, and no match gives an empty string.
     */
    fun getBuildingExtras(filters: List<String>): String = filters.map {
        when (it) {
            "BOX_ROOM" -> "11"
            "PARKING" -> "26"
            "ELEVATOR" -> "13"
            "PRIVATE_PARKING" -> "5"
            else -> null
        }
    }.filterNotNull()
        .joinToString(",")

    /**
     * Only HEATING and AIR_CONDITIONER match; [AIR_CONDITIONER, HEATING] gives "1,3".
     */
    fun getExtrasInside(filters: List<String>): String = filters.map {
        when (it) {
            "HEATING" -> "3"
            "AIR_CONDITIONER" -> "1"
            else -> null
        }
    }.filterNotNull()
        .joinToString(",")

    /**
     * Same pattern for outdoor codes; indoor and building codes yield nothing here.
     */
    fun getExtrasOutside(filters: List<String>): String = filters.map {
        when (it) {
            "SWIMMING_POOL" -> "17"
            "TERRACE" -> "10"
            "PATIO" -> "16"
            "BALCONY" -> "32"
            "GARDEN" -> "7"
            else -> null
        }
    }.filterNotNull()
        .joinToString(",")

}
