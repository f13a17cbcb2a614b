/*
 * Contract for reading search history: a page of searches sized by PageSize, or one most recent
 * search, null when absent.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel

interface GetLatestSearchesUseCase {

    suspend fun getLastSearches(
        pageSize: PageSize
    ): List<SearchDomainModel>

    suspend fun getMostRecentSearch(
        pageSize: PageSize
    ): SearchDomainModel?
}
