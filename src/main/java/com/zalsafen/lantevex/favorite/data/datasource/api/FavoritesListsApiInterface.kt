/*
 * Declares the Retrofit endpoints for a user's favorites lists. They cover reading all lists, the
 * lists tied to one favorite, one list's favorites paged or whole, and a filtered favorites view.
 * They also create, rename and delete lists and ask whether a favorite is deletable. Retrofit
 * generates the implementation: each suspend call binds its path segments and query values and
 * returns the decoded body wrapped in ApiResult, with Unit where no body is read. The
 * favoritesListId taken by the list calls can come from createFavoritesList or from
 * getFavoritesLists.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.favorite.data.datasource.api.model.CreateNewFavoritesListResponseDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListNameRequestDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListsAssignedDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListsDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.IsFavoriteDeletableDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoritesListsApiInterface {

    /**
     * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segments the base URL has.
     */
    @GET("/users/{userUID}/favoritesLists")
    suspend fun getFavoritesLists(
        @Path("userUID") userUID: String,
        @Query(encoded = true, value = "mediaSize") mediaSize: String
    ): ApiResult<FavoritesListsDto>

    @GET("/users/{userUID}/favorites/{favoriteId}/favoritesLists")
    suspend fun getFavoritesListsAssigned(
        @Path("userUID") userUID: String,
        @Path("favoriteId") favoriteId: String,
        @Query(encoded = true, value = "mediaSize") mediaSize: String
    ): ApiResult<FavoritesListsAssignedDto>

    @GET("/users/{userUID}/favoritesLists/{favoritesListId}")
    suspend fun getFavoritesList(
        @Path("userUID") userUID: String,
        @Path("favoritesListId") favoritesListId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: Int,
        @Query(encoded = true, value = "mediaSizes") mediaSizes: String
    ): ApiResult<FavoritesListDto>

    /**
     * Uses the same path as getFavoritesList but sends no page, pageSize or sort parameters at
     * all.
     */
    @GET("/users/{userUID}/favoritesLists/{favoritesListId}")
    suspend fun getAllFavoritesFromList(
        @Path("userUID") userUID: String,
        @Path("favoritesListId") favoritesListId: String,
        @Query(encoded = true, value = "mediaSizes") mediaSizes: String
    ): ApiResult<FavoritesListDto>

    @PUT("/users/{userUID}/favoritesLists/{favoritesListId}")
    suspend fun editFavoritesList(
        @Path("userUID") userUID: String,
        @Path("favoritesListId") favoritesListId: String,
        @Body title: FavoritesListNameRequestDto
    ): ApiResult<Unit>

    @DELETE("/users/{userUID}/favoritesLists/{favoritesListId}")
    suspend fun deleteFavoritesList(
        @Path("userUID") userUID: String,
        @Path("favoritesListId") favoritesListId: String
    ): ApiResult<Unit>

    @GET("/users/{userIdOrUserUID}/favorites/{favoriteId}/deletable")
    suspend fun isFavoriteDeletable(
        @Path("userIdOrUserUID") userIdOrUserUID: String,
        @Path("favoriteId") favoriteId: String
    ): ApiResult<IsFavoriteDeletableDto>

    /**
     * The response holds the new list's id, which is the favoritesListId that edit, delete and
     * read calls take.
     */
    @POST("/users/{userUID}/favoritesLists")
    suspend fun createFavoritesList(
        @Path("userUID") userUID: String,
        @Body title: FavoritesListNameRequestDto
    ): ApiResult<CreateNewFavoritesListResponseDto>

    @GET("/users/{userId}/favoritesLists/favorites/filter")
    suspend fun getFilteredList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sort") sort: Int,
        @Query(encoded = true, value = "mediaSizes") mediaSizes: String,
        @Query("favoritesFilterType") favoritesFilterType: String
    ): ApiResult<FavoritesListDto>
}
