/*
 * Sort orders identified by integer ids, which have gaps and are not in declaration order.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class FilterSortBy(val value: Int) {

    SCORING(value = 0),
    NEWEST(value = 8),
    OGT(value = 11),
    FAVORITE_ID_DESC(value = 13),
    MORE_EXPENSIVE(value = 4),
    LESS_EXPENSIVE(value = 1),
    MORE_M2(value = 5),
    LESS_M2(value = 2),
    LESS_EXPENSIVE_M2(value = 15),
    LEAD_DATE(value = 6);

    companion object {
        /**
         * Unknown ids such as 3 resolve to SCORING, the same value as defaultProperties.
         */
        fun from(id: Int): FilterSortBy = values().firstOrNull { it.value == id } ?: SCORING
        val defaultProperties: FilterSortBy = SCORING
        val defaultFavorites: FilterSortBy = FAVORITE_ID_DESC
    }
}
