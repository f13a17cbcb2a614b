/*
 * Period units with stable, non-contiguous int codes.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class PeriodType(val value: Int) {
    UNDEFINED(0),
    DAY(1),
    WEEK(2),
    MONTH(3),
    FORTNIGHT(4),
    SEASON(8),
    YEAR(9);

    companion object {
        /**
         * Looks up by value, not ordinal: 8 gives SEASON, while null or 5 give UNDEFINED.
         */
        fun from(id: Int?) = entries.firstOrNull { it.value == id } ?: UNDEFINED
    }
}
