/*
 * Fetches shared favorites lists from the API and maps them to domain models.
 * getFavoritesSharedList also stores the page's property keys, the total, the sort and the page
 * size in the memory data source. The remaining methods read that stored state back or move
 * through it for the detail screen, so they reflect whatever list getFavoritesSharedList saved
 * last.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.repository

import com.zalsafen.lantevex.favorite.data.datasource.memory.FavoritesListMemoryLocalDataSource
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiClient
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper.FavoritesSharedListDtoDomainMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.memory.model.mapper.FavoritesSharedDtoLocalMemoryMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListDomainModel
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListRequest
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListUrlRequest
import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class FavoritesSharedListsRepository(
    private val apiClient: FavoritesSharedListsApiClient,
    private val favoritesSharedListDtoDomainMapper: FavoritesSharedListDtoDomainMapper,
    private val dataSource: FavoritesListMemoryLocalDataSource,
    private val favoritesSharedDtoLocalMemoryMapper: FavoritesSharedDtoLocalMemoryMapper
) {

    /**
     * Only fetches and maps. The memory data source is left untouched, so the current list and
     * detail position stay as they were.
     */
    suspend fun getAllFavoritesSharedList(sharedUrlRequest: FavoritesSharedListUrlRequest): FavoritesSharedListDomainModel {
        return with(apiClient.getAllFavoritesSharedList(sharedUrlRequest)) {
            favoritesSharedListDtoDomainMapper.map(this)
        }
    }

    /**
     * Fetches the shared list and keeps it in the in-memory data source, under its shared URL as
     * the list id, so the map and detail screens of the shared list read the same list.
     */
    suspend fun getFavoritesSharedList(request: FavoritesSharedListRequest): FavoritesSharedListDomainModel {
        // One response feeds both the stored keys and the returned model, so both describe the
        // same page.
        val favoritesSharedListDto = apiClient.getAllFavoritesSharedList(request.sharedListUrlRequest)
        with(favoritesSharedListDto) {
            // The arguments are, in order: the keys of this page, the shared URL as the list id,
            // the total count from the response, then the sort and page size taken from the
            // request.
            dataSource.saveFavorites(
                favoritesSharedDtoLocalMemoryMapper.map(sharedPaginatedFavorites),
                sharedUrl,
                sharedPaginatedFavorites.count,
                request.sortByValue,
                request.pageSize
            )
        }
        // Mapping runs after saving, so the memory state is in place by the time callers get the
        // model.
        return favoritesSharedListDtoDomainMapper.map(favoritesSharedListDto)
    }

    fun getCurrentFavoritesSharedUrl() = dataSource.favoriteListId

    fun getCurrentFavoritesSortBy(): Int = dataSource.sortBy

    fun getCurrentFavoritesPageSize(): Int = dataSource.pageSize

    fun setCurrentFavoriteDetailIndex(propertyKey: PropertyKeyDomainModel) {
        dataSource.setCurrentFavoriteDetailIndex(propertyKey)
    }

    /**
     * Pairs the stored total with the key's index in the saved list.
     */
    fun getCurrentFavoriteDetailListPosition(propertyKey: PropertyKeyDomainModel): PropertyListPositionDomainModel =
        PropertyListPositionDomainModel(dataSource.totalProperties, dataSource.getFavoriteDetailIndex(propertyKey))

    fun getPreviousFavoriteDetail(): PropertyKeyDomainModel = dataSource.getPreviousFavoriteDetail()

    fun existNextFavoriteDetail(): Boolean = dataSource.existNextFavoriteDetail()

    fun getNextFavoriteDetail(): PropertyKeyDomainModel = dataSource.getNextFavoriteDetail()

}
