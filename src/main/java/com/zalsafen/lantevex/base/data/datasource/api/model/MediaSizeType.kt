package com.zalsafen.lantevex.base.data.datasource.api.model

enum class MediaSizeType {
    LARGE_LEGACY,
    LARGE,
    EXTRA_LARGE,
    MEDIUM,
    SMALL,
    EXTRA_SMALL;

    companion object {
        val list = listOf(LARGE, EXTRA_SMALL, LARGE_LEGACY)
        /**
         * Same three sizes, in the same order, as list.
         */
        val map = listOf(LARGE, EXTRA_SMALL, LARGE_LEGACY)
        val detail = listOf(EXTRA_LARGE, EXTRA_SMALL, SMALL)
        /**
         * A single size rather than a list like the others.
         */
        val favoritesLists = LARGE
    }
}
