package com.zalsafen.lantevex.sharedfavoritesbase.data.repository

import com.zalsafen.lantevex.favorite.data.datasource.memory.FavoritesListMemoryLocalDataSource
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.FavoritesSharedListsApiClient
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.mapper.FavoritesSharedListDtoDomainMapper
import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.memory.model.mapper.FavoritesSharedDtoLocalMemoryMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListDomainModel
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListUrlRequest

class FavoritesSharedListsRepository(
    private val apiClient: FavoritesSharedListsApiClient,
    private val favoritesSharedListDtoDomainMapper: FavoritesSharedListDtoDomainMapper,
    private val dataSource: FavoritesListMemoryLocalDataSource,
    private val favoritesSharedDtoLocalMemoryMapper: FavoritesSharedDtoLocalMemoryMapper
) {

    /**
     * Calls the API on every invocation and maps the response to the domain model. The in-memory
     * data source is neither read nor updated here.
     */
    suspend fun getAllFavoritesSharedList(sharedUrlRequest: FavoritesSharedListUrlRequest): FavoritesSharedListDomainModel {
        return with(apiClient.getAllFavoritesSharedList(sharedUrlRequest)) {
            favoritesSharedListDtoDomainMapper.map(this)
        }
    }

    /**
     * Returns the favoriteListId held by the in-memory data source, with no API call.
     */
    fun getCurrentFavoritesSharedUrl() = dataSource.favoriteListId

}
