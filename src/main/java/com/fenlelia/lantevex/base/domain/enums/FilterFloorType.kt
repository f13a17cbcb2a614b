/*
 * Maps floor filter ids to constants; from returns null, not ALL, for a null or unmatched id.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class FilterFloorType(val value: Int) {
    ALL(0),
    TOP_FLOOR(1),
    INTERMEDIATE_FLOOR(2),
    FIRST_FLOOR(3);

    companion object {
        fun from(id: Int?): FilterFloorType? =
            values().firstOrNull { id?.equals(it.value) ?: false }
    }
}
