/*
 * Holds the user, filter type, sort code and paging that FilteredListDetailApiClient spreads into
 * query parameters.
 */
package com.fenlelia.lantevex.lists.filtered.data.datasource.api.model

data class FilteredListDetailRequest(
    val userId: String,
    val filterType: String,
    val sortByValue: Int,
    val page: Int,
    val pageSize: Int
)
