/*
 * Occupancy filter values, each carrying a string equal to its name and its Gson serialized name.
 */
package com.zalsafen.lantevex.filter.domain.model

import com.google.gson.annotations.SerializedName

enum class OccupancyStates(val value: String) {

    @SerializedName("ALL")
    ALL(value = "ALL"),

    @SerializedName("AVAILABLE")
    AVAILABLE(value = "AVAILABLE"),

    @SerializedName("OCCUPIED")
    OCCUPIED(value = "OCCUPIED"),

    @SerializedName("BARE_OWNERSHIP")
    BARE_OWNERSHIP(value = "BARE_OWNERSHIP");

    companion object {

        /**
         * Matching is exact and case-sensitive; any unknown string falls back to ALL.
         */
        fun from(occupationStateValue: String): OccupancyStates =
            values().firstOrNull { occupationStateValue == it.value } ?: ALL
    }
}
