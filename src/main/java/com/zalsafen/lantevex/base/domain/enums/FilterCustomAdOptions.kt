/*
 * Maps integer ids or constant names to custom ad filter options, and falls back to ALL when
 * nothing matches.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class FilterCustomAdOptions(val value:Int) {
    ALL(0),
    HAS_PRICE_DROP(1),
    IS_BANK_FLATS(2),
    HAS_VIDEOS_OR_TOUR_VIRTUAL(3),
    ;

    companion object {
        fun from(id: Int?): FilterCustomAdOptions = values().firstOrNull { option ->
            id?.let { option.value == id } ?: false
        } ?: ALL

        /**
         * Matches the exact, case-sensitive constant name, so "all" resolves to ALL only through
         * the fallback.
         */
        fun fromName(name: String): FilterCustomAdOptions = values().firstOrNull {
            it.toString() == name
        } ?: ALL
    }
}
