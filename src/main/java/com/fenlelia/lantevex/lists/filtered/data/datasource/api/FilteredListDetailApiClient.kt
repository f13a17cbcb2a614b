/*
 * Fetches one page of a user's filtered favourites by spreading the request's fields into the
 * FilteredListDetailApiInterface call and unwrapping the returned ApiResult with getOrThrow.
 */
package com.fenlelia.lantevex.lists.filtered.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.FilteredListDetailDto
import com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.FilteredListDetailRequest
import com.fenlelia.realestate.network.api.model.getOrThrow

class FilteredListDetailApiClient(
    private val apiInterface: FilteredListDetailApiInterface
) {

    /**
     * Media sizes are not taken from the request; every entry of MediaSizeType.list is sent,
     * joined with commas into one string.
     */
    suspend fun getFilteredList(
        request: FilteredListDetailRequest
    ): FilteredListDetailDto = apiInterface.getFilteredList(
        userId = request.userId,
        page = request.page,
        pageSize = request.pageSize,
        sort = request.sortByValue,
        mediaSizes = MediaSizeType.list.joinToString(","),
        favoritesFilterType = request.filterType
    ).getOrThrow()
}
