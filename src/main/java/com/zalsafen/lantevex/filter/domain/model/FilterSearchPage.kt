/*
 * Paging request for a search, split by whether it comes from the list or the map view; both carry
 * a page number and a page size.
 */
package com.zalsafen.lantevex.filter.domain.model

sealed class FilterSearchPage(page: PageCount, size: PageSize) {

    abstract val page: PageCount
    abstract val size: PageSize

    data class FromList(
        override val page: PageCount,
        override val size: PageSize,
    ) : FilterSearchPage(page, size) {
        companion object {
            /**
             * Page 1 with the list page size of 36.
             */
            val default = FromList(
                page = PageCount.First,
                size = PageSize.DefaultList,
            )
        }
    }

    data class FromMap(
        override val page: PageCount,
        override val size: PageSize,
    ) : FilterSearchPage(page, size) {
        companion object
    }
}
