/*
 * Declares the data source that the use case calls, with the logged user's id, to fetch one page
 * of a filtered list.
 */
package com.fenlelia.lantevex.lists.filtered.domain.repository

import com.fenlelia.lantevex.lists.filtered.domain.model.FilteredListDetailDomainModel

interface FilteredListDetailRepository {
    /**
     * Implementations may throw: the use case turns NoMoreDataThrowable into a typed error and
     * wraps any other exception.
     */
    @Suppress("LongParameterList")
    suspend fun getFilteredList(
        userId: String,
        page: Int,
        pageSize: Int,
        sort: Int,
        filterType: String
    ): FilteredListDetailDomainModel
}
