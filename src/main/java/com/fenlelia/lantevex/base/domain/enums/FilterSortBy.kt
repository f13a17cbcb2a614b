/*
 * Maps sort-order ids to constants whose values do not follow declaration order; for example
 * LESS_EXPENSIVE is 1 and NEWEST is 8.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class FilterSortBy(val value: Int) {

    SCORING(0),
    NEWEST(8),
    FAVORITE_ID_DESC(13),
    MORE_EXPENSIVE(4),
    LESS_EXPENSIVE(1),
    MORE_M2(5),
    LESS_M2(2),
    LESS_EXPENSIVE_M2(15),
    LEAD_DATE(16),
    LESS_ROOMS(3),
    MORE_ROOMS(6);

    companion object {
        val defaultProperties: FilterSortBy = SCORING
        val defaultFavorites: FilterSortBy = FAVORITE_ID_DESC

        /**
         * An unknown id, such as 7, falls back to SCORING, the same constant as defaultProperties.
         */
        fun from(id: Int): FilterSortBy = values().firstOrNull { it.value == id } ?: SCORING
    }
}
