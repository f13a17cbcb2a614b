/*
 * Floor-type filter options keyed by integer id.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class FilterFloorType(val value: Int) {

    ALL(0),
    TOP_FLOOR(1),
    INTERMEDIATE_FLOOR(2),
    FIRST_FLOOR(3);

    companion object {
        /**
         * Returns null rather than ALL for a null or unknown id, for example from(4).
         */
        fun from(id: Int?): FilterFloorType? = FilterFloorType.values().firstOrNull { type ->
            id?.let { type.value == id } ?: false
        }
    }
}
