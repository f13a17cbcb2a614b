/*
 * Groups integer extra codes into ordered display categories, where each constant holds a sort
 * order and its list of codes.
 */
package com.zalsafen.lantevex.property.detail.ui.model

enum class ExtrasCategory(
    val order: Int,
    vararg val extras: Int
) {
    /**
     * UNDEFINED has no codes, so the search in from never matches it and it is returned only as
     * the fallback.
     */
    UNDEFINED(-1),

    BASIC(
        order = 1,
        extras = *intArrayOf(
            13, 5, 11
        )
    ),

    INTERIOR(
        order = 2,
        extras = *intArrayOf(
            19, 130, 18, 2, 29, 30, 52, 20, 15, 131, 21, 25, 22, 24, 109, 124, 23,
            27, 6, 4, 14, 9, 119, 122, 123, 125, 126, 56, 129, 36, 79
        )
    ),
    EXTERIOR(
        order = 3,
        extras = *intArrayOf(
            10, 32, 16, 17, 7, 128, 8
        )
    ),
    HEATING_COOLING(
        order = 4,
        extras = *intArrayOf(
            1, 3, 101, 80, 31
        )
    ),
    COMMUNITY_AREA(
        order = 5,
        extras = *intArrayOf(
            12, 94, 42, 83, 82, 26, 89, 70, 65, 62
        )
    ),
    VIEWS(
        order = 6,
        extras = *intArrayOf(
            120, 133, 121
        )
    ),
    SECURITY(
        order = 7,
        extras = *intArrayOf(
            77, 81, 84, 28, 98, 99, 85, 88, 87, 86, 100
        )
    );

    companion object {
        /**
         * The search follows declaration order, so a code listed in two categories maps to the
         * earlier one; e.g. 13 gives BASIC and an unlisted code gives UNDEFINED.
         */
        fun from(extra: Int): ExtrasCategory =
            values().find { it.extras.contains(extra) } ?: UNDEFINED
    }
}
