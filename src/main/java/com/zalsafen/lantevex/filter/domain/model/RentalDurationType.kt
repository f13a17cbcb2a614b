/*
 * Enumerates rental durations with string values; from() matches a value exactly and
 * case-sensitively, returning ALL when nothing matches.
 */
package com.zalsafen.lantevex.filter.domain.model

enum class RentalDurationType(
    val value: String
) {
    ALL("ALL"),
    TEMPORARY("TEMPORARY"),
    LONG_TERM("LONG_TERM");

    companion object {
        fun from(occupationStateValue: String): RentalDurationType {
            return values().find {
                occupationStateValue == it.value
            } ?: ALL
        }
    }
}
