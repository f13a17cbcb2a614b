/*
 * Lists the media size variants and groups them into fixed size sets for list, map and detail
 * screens, plus one size for favorites lists and the plural and single parameter names for sizes.
 */
package com.fenlelia.lantevex.data.datasource.api.model

enum class MediaSizeType {

    LARGE_LEGACY,
    LARGE,
    EXTRA_LARGE,
    MEDIUM,
    SMALL,
    EXTRA_SMALL;

    companion object {
        /**
         * list and map hold the same three sizes in the same order, but they are separate lists,
         * so editing one leaves the other unchanged.
         */
        val list = listOf(
            LARGE,
            EXTRA_SMALL,
            LARGE_LEGACY
        )

        val map = listOf(
            LARGE,
            EXTRA_SMALL,
            LARGE_LEGACY
        )

        /**
         * detail uses EXTRA_LARGE and SMALL where list and map use LARGE and LARGE_LEGACY.
         */
        val detail = listOf(
            EXTRA_LARGE,
            EXTRA_SMALL,
            SMALL
        )

        val favoritesLists = LARGE

        const val PARAM_NAME = "mediaSizes"
        const val SINGLE_PARAM_NAME = "mediaSize"
    }
}
