/*
 * Reads and changes a user's favorites lists through the injected API interface, turning each
 * response into its DTO or a raised failure. List-overview reads send one media size from
 * MediaSizeType.favoritesLists as a string, while reads of a list's items send MediaSizeType.list
 * joined into one comma-separated value. The client keeps no state besides the interface, so its
 * calls do not depend on one another and may come in any order.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api

import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.zalsafen.lantevex.favorite.data.datasource.api.model.CreateNewFavoritesListResponseDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListNameRequestDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListsAssignedDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListsDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.IsFavoriteDeletableDto

/**
 * Thin wrapper over FavoritesListsApiInterface. Every call ends with getOrThrow (getOrThrowUnit for
 * the calls that answer no body), so callers receive the DTO directly and must handle whatever that
 * raises on failure.
 */
class FavoritesListsApiClient(private val favoritesListsApiInterface: FavoritesListsApiInterface) {

    /**
     * Passes userId positionally and only mediaSize by name, so the argument order must match the
     * interface method's parameter order.
     */
    suspend fun getFavoritesLists(userId: String): FavoritesListsDto {
        return favoritesListsApiInterface.getFavoritesLists(
            userId,
            mediaSize = MediaSizeType.favoritesLists.toString()
        ).getOrThrow()
    }

    /**
     * Asks, for one favoriteId, which of the user's lists hold it, with the same single media size
     * as getFavoritesLists.
     */
    suspend fun getFavoritesListsAssigned(
        userId: String,
        favoriteId: String
    ): FavoritesListsAssignedDto {
        return favoritesListsApiInterface.getFavoritesListsAssigned(
            userId,
            favoriteId,
            mediaSize = MediaSizeType.favoritesLists.toString()
        ).getOrThrow()
    }

    /**
     * The media sizes become one query value, so a list of two sizes a and b is sent as "a,b", in
     * list order.
     */
    suspend fun getFavoritesList(
        userId: String,
        favoritesListId: String,
        page: Int,
        pageSize: Int,
        sort: Int
    ): FavoritesListDto {
        // Page and sort pass through unchecked, so any range rules are left to the server.
        return favoritesListsApiInterface.getFavoritesList(
            userUID = userId,
            favoritesListId = favoritesListId,
            page = page,
            pageSize = pageSize,
            sort = sort,
            mediaSizes = MediaSizeType.list.joinToString(",")
        ).getOrThrow()
    }

    /**
     * Sends no page, pageSize or sort, unlike getFavoritesList, yet it returns the same
     * FavoritesListDto type.
     */
    suspend fun getAllFavoritesFromList(userId: String, favoritesListId: String): FavoritesListDto {
        return favoritesListsApiInterface.getAllFavoritesFromList(
            userUID = userId,
            favoritesListId = favoritesListId,
            mediaSizes = MediaSizeType.list.joinToString(",")
        ).getOrThrow()
    }

    /**
     * The title goes in a FavoritesListNameRequestDto body, the same request type that
     * editFavoritesListName sends.
     */
    suspend fun createNewFavoritesList(
        userId: String,
        favoritesListTitle: String
    ): CreateNewFavoritesListResponseDto {
        return favoritesListsApiInterface.createFavoritesList(
            userId,
            FavoritesListNameRequestDto(favoritesListTitle)
        ).getOrThrow()
    }

    /**
     * The interface gives no body here, so getOrThrowUnit only checks for success and the function
     * returns Unit.
     */
    suspend fun editFavoritesListName(
        userId: String,
        favoritesListId: String,
        newFavoritesListTitle: String
    ) {
        favoritesListsApiInterface.editFavoritesList(
            userUID = userId,
            favoritesListId = favoritesListId,
            title = FavoritesListNameRequestDto(newFavoritesListTitle)
        ).getOrThrowUnit()
    }

    suspend fun deleteFavoritesList(userId: String, favoritesListId: String) {
        favoritesListsApiInterface.deleteFavoritesList(userId, favoritesListId).getOrThrowUnit()
    }

    /**
     * Only queries the server and removes nothing, so any deletion has to be a separate call.
     */
    suspend fun isFavoriteDeletable(userId: String, favoriteId: String): IsFavoriteDeletableDto {
        return favoritesListsApiInterface.isFavoriteDeletable(userId, favoriteId).getOrThrow()
    }

    /**
     * filterType goes to the interface as favoritesFilterType, and the same paging, sort and
     * joined media sizes apply as in getFavoritesList.
     */
    suspend fun getFilteredList(
        userId: String,
        filterType: String,
        page: Int,
        pageSize: Int,
        sort: Int
    ): FavoritesListDto {
        // No favoritesListId is passed, unlike getFavoritesList.
        return favoritesListsApiInterface.getFilteredList(
            userId = userId,
            page = page,
            pageSize = pageSize,
            sort = sort,
            mediaSizes = MediaSizeType.list.joinToString(","),
            favoritesFilterType = filterType
        ).getOrThrow()
    }
}
