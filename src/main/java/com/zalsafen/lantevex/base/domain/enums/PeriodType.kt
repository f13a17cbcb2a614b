/*
 * Enumerates period kinds by integer code, with UNDEFINED as the fallback.
 */
package com.zalsafen.lantevex.base.domain.enums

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
         * Null or unmatched ids, such as 5, return UNDEFINED.
         */
        fun from(id: Int?) = entries.firstOrNull { id != null && it.value == id } ?: UNDEFINED
    }
}
