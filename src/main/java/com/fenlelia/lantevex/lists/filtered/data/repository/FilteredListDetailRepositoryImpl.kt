/*
 * Fetches one page of a filtered list, mirrors its favorites into an in-memory favorites store,
 * and returns the page mapped to a domain model. The list id, total, sort and page size are stored
 * only for page 1; later pages append to whatever page 1 stored.
 */
package com.fenlelia.lantevex.lists.filtered.data.repository

import com.fenlelia.lantevex.lists.filtered.data.datasource.api.FilteredListDetailApiClient
import com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.FilteredListDetailRequest
import com.fenlelia.lantevex.lists.filtered.data.datasource.api.model.mapper.FilteredListDetailDtoDomainMapper
import com.fenlelia.lantevex.lists.filtered.domain.model.FilteredListDetailDomainModel
import com.fenlelia.lantevex.lists.filtered.domain.repository.FilteredListDetailRepository
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.favorite.data.datasource.memory.FavoritesListMemoryLocalDataSource
import com.zalsafen.lantevex.favorite.data.datasource.memory.model.mapper.FavoritesDtoLocalMemoryMapper

internal class FilteredListDetailRepositoryImpl(
    private val apiClient: FilteredListDetailApiClient,
    private val filteredListDetailDtoDomainMapper: FilteredListDetailDtoDomainMapper,
    private val dataSource: FavoritesListMemoryLocalDataSource,
    private val favoritesDtoLocalMemoryMapper: FavoritesDtoLocalMemoryMapper
) : FilteredListDetailRepository {

    override suspend fun getFilteredList(
        userId: String,
        page: Int,
        pageSize: Int,
        sort: Int,
        filterType: String
    ): FilteredListDetailDomainModel {
        // The also block runs before assignment, so the store is updated before any mapping.
        val filteredListDetailDto = apiClient.getFilteredList(
            request = FilteredListDetailRequest(
                filterType = filterType,
                userId = userId,
                sortByValue = sort,
                page = page,
                pageSize = pageSize
            )
        ).also { dto ->
            val localFavoriteDTO =
                favoritesDtoLocalMemoryMapper.map(dto.paginatedItems)
            // First page replaces the cached favorites; later pages append to them
            if (page != 1) {
                // An empty later page ends paging by throwing NoMoreDataThrowable, leaving the
                // store untouched; page 3 with zero favorites throws, while page 1 with zero saves
                // an empty list.
                if (dto.paginatedItems.favorites.isEmpty()) throw NoMoreDataThrowable() else dataSource.addFavorites(
                    localFavoriteDTO
                )
            } else {
                // filterType serves as the favorite list id, and the server's count becomes the
                // total.
                dataSource.saveFavorites(
                    favoritesPropertiesKeys = localFavoriteDTO,
                    favoriteListId = filterType,
                    totalProperties = dto.paginatedItems.count,
                    sortBy = sort,
                    pageSize = pageSize
                )
            }
        }
        // This is reached only if the store update did not throw.
        return filteredListDetailDtoDomainMapper.map(filteredListDetailDto)
    }
}
