/*
 * Translates a FilterSortBy into a tracking name by matching numeric values. Entries are declared
 * out of numeric order, so ordinals play no part.
 */
package com.zalsafen.lantevex.filter.tracking.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy

enum class FilterSortTrackingModel(val value: Int) {
    SCORING(0),
    NEWEST(8),
    OLDEST(9),
    VVG_GUIDED_VIRTUAL_VISIT(11),
    CHEAPEST(1),
    EXPENSIVE(4),
    LESS_SQM(2),
    MOST_SQM(5),
    LESS_ROOMS(3),
    MOST_ROOMS(6);

    companion object {
        /**
         * Values 7 and 10 match no entry and give null.
         */
        fun fromFilterSort(sort: FilterSortBy): FilterSortTrackingModel? =
            values().firstOrNull { it.value == sort.value }
    }
}
