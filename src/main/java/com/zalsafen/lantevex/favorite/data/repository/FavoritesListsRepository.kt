/*
 * Wraps the favorites-lists API client and an in-memory data source, turning API DTOs into domain
 * models through the injected mappers. The suspend methods call the API for list CRUD and for
 * paged loading. getFavoritesList reads the data source's current page, fetches the next one, and
 * either replaces the stored ids (first page) or appends them. The non-suspending navigation and
 * getter methods then read that stored state, so they only have something to work on after a
 * successful getFavoritesList, and clearLocalFavorites asks the data source to discard it.
 */
package com.zalsafen.lantevex.favorite.data.repository

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesListsApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoritesListDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoritesListsAssignedDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoritesListsDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.memory.FavoritesListMemoryLocalDataSource
import com.zalsafen.lantevex.favorite.data.datasource.memory.model.FilteredListType
import com.zalsafen.lantevex.favorite.data.datasource.memory.model.mapper.FavoritesDtoLocalMemoryMapper
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListAssignedDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListRequest
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListsDomainModel
import com.zalsafen.lantevex.favorite.domain.throwable.FavoritesListNameInUseThrowable
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Keeps no state of its own; every paging, navigation and sort value is read from or written to
 * dataSource.
 */
class FavoritesListsRepository constructor(
    private val apiClient: FavoritesListsApiClient,
    private val favoritesListsDtoDomainMapper: FavoritesListsDtoDomainMapper,
    private val favoritesListsAssignedDtoDomainMapper: FavoritesListsAssignedDtoDomainMapper,
    private val favoritesListDtoDomainMapper: FavoritesListDtoDomainMapper,
    private val dataSource: FavoritesListMemoryLocalDataSource,
    private val favoritesDtoLocalMemoryMapper: FavoritesDtoLocalMemoryMapper
) {

    suspend fun getFavoritesLists(userLoggedId: String): FavoritesListsDomainModel {
        return favoritesListsDtoDomainMapper.map(apiClient.getFavoritesLists(userLoggedId))
    }

    suspend fun getFavoritesListsAssigned(userLoggedId: String, favoriteId: String): List<FavoritesListAssignedDomainModel> {
        return favoritesListsAssignedDtoDomainMapper.map(apiClient.getFavoritesListsAssigned(userLoggedId, favoriteId))
    }

    suspend fun isFavoriteDeletable(userId: String, favoriteId: String): Boolean {
        // Only the deletable flag of the response reaches the caller.
        return apiClient.isFavoriteDeletable(userId, favoriteId).deletable
    }

    suspend fun deleteFavoritesList(userId: String, favoritesListId: String) {
        apiClient.deleteFavoritesList(userId, favoritesListId)
    }

    suspend fun getAllFavoritesFromList(userId: String, favoritesListId: String): FavoritesListDomainModel {
        val result = apiClient.getAllFavoritesFromList(userId, favoritesListId)
        return favoritesListDtoDomainMapper.map(result)
    }

    suspend fun createNewFavoritesList(userId: String, favoritesListTitle: String): String {
        try {
            // Returns the list id taken from the creation response.
            return apiClient.createNewFavoritesList(userId, favoritesListTitle).favoritesListId
        } catch (badRequestError: ApiError.ClientError4XX.BadRequestError) {
            val data = badRequestError.errorApiModel.data
            // A bad request whose error data has type "IN_USE" becomes
            // FavoritesListNameInUseThrowable; a bad request with null data or any other type is
            // rethrown unchanged, and other error types are not caught here.
            throw if (data != null && data["type"] == "IN_USE") FavoritesListNameInUseThrowable else badRequestError
        }
    }

    suspend fun editFavoritesListName(
        userId: String,
        favoritesListId: String,
        newFavoritesListTitle: String
    ) {
        try {
            apiClient.editFavoritesListName(userId, favoritesListId, newFavoritesListTitle)
        } catch (badRequestError: ApiError.ClientError4XX.BadRequestError) {
            val data = badRequestError.errorApiModel.data
            // Same "IN_USE" translation as in createNewFavoritesList, so renaming to a taken name
            // fails the same way as creating one.
            throw if (data != null && data["type"] == "IN_USE") FavoritesListNameInUseThrowable else badRequestError
        }
    }

    suspend fun getFavoritesList(request: FavoritesListRequest): FavoritesListDomainModel {
        // Requests the page after the one the data source last recorded; for example, with
        // currentPage 2 this asks the server for page 3.
        val pageCount = dataSource.currentPage + 1
        val favoritesDto = getFavoritesListFromApi(request, pageCount)
        // Ids are mapped before the page check so both the append and the replace branch store the
        // same shape.
        val favoriteIds = favoritesDtoLocalMemoryMapper.map(favoritesDto.paginatedFavorites)
        // Later pages append; an empty later page signals the end of the list by throwing
        // NoMoreDataThrowable before anything is added locally.
        if (pageCount != PageCount.first.value) {
            if (favoritesDto.paginatedFavorites.favorites.isEmpty()) {
                throw NoMoreDataThrowable()
            }
            dataSource.addFavorites(favoriteIds)
        } else {
            // First page replaces the locally stored list
            dataSource.saveFavorites(
                favoriteIds,
                request.favoritesListId,
                favoritesDto.paginatedFavorites.count,
                request.sortByValue,
                PageSize.defaultList.value
            )
        }
        // The returned model is mapped from the whole DTO, not from the ids kept in memory.
        return favoritesListDtoDomainMapper.map(favoritesDto)
    }

    // Ids matching a FilteredListType name are loaded from the filtered-list endpoint
    private suspend fun getFavoritesListFromApi(request: FavoritesListRequest, pageCount: Int): FavoritesListDto =
        if (FilteredListType.entries.any { it.name == request.favoritesListId }) {
            // Both endpoints are always asked for PageSize.defaultList, and that is the page size
            // stored locally, so the next page number matches the server's pages.
            apiClient.getFilteredList(
                request.userId,
                request.favoritesListId,
                pageCount,
                PageSize.defaultList.value,
                request.sortByValue
            )
        } else {
            // Any id that matches no FilteredListType name is treated as an ordinary user list id.
            apiClient.getFavoritesList(
                request.userId,
                request.favoritesListId,
                pageCount,
                PageSize.defaultList.value,
                request.sortByValue
            )
        }

    fun setCurrentFavoriteDetailIndex(propertyKey: PropertyKeyDomainModel) {
        dataSource.setCurrentFavoriteDetailIndex(propertyKey)
    }

    /**
     * Pairs the stored total with the key's index in the locally loaded ids, so the position can
     * only reflect favorites loaded so far.
     */
    fun getCurrentFavoriteDetailListPosition(propertyKey: PropertyKeyDomainModel): PropertyListPositionDomainModel =
        PropertyListPositionDomainModel(
            dataSource.totalProperties,
            dataSource.getFavoriteDetailIndex(propertyKey)
        )

    /**
     * These navigation calls walk the ids stored by getFavoritesList; their bounds handling
     * belongs to the data source.
     */
    fun getPreviousFavoriteDetail(): PropertyKeyDomainModel =
        dataSource.getPreviousFavoriteDetail()

    fun existNextFavoriteDetail(): Boolean =
        dataSource.existNextFavoriteDetail()

    fun getNextFavoriteDetail(): PropertyKeyDomainModel =
        dataSource.getNextFavoriteDetail()

    /**
     * Removes the key only from the local list; no API call is made here.
     */
    fun unAssignFavoriteFromCurrentList(propertyKey: PropertyKeyDomainModel) {
        dataSource.unAssignFavorite(propertyKey)
    }

    fun clearLocalFavorites() {
        dataSource.clearFavorites()
    }

    /**
     * These getters return whatever the data source currently holds; getFavoritesList sets the
     * list id, total, sort and page size through saveFavorites on a first-page load.
     */
    fun getCurrentFavoritesListId(): String = dataSource.favoriteListId

    fun getCurrentTotalFavorites(): Int = dataSource.totalProperties

    fun getCurrentLoadedFavorites(): Int = dataSource.loadedFavorites

    fun getCurrentFavoritesSortBy(): Int = dataSource.sortBy

    fun getCurrentFavoritesPageSize(): Int = dataSource.pageSize
}
