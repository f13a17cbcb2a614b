/*
 * Declares the Retrofit endpoints for sharing favorites lists. Each endpoint is scoped to a user
 * id in the path and returns an ApiResult wrapper that CollaborativeApiClient unwraps.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborativeAcceptInvitationStatusDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborativeTokenStatusDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborativeUrlDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.GetCollaborativeStatusRequestDto
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.JoinToCollaborativeRequestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CollaborativeApiInterface {

    /**
     * POST and GET share this path: the POST sends a list id in the body, while the GET below
     * sends a token as a query parameter.
     */
    @POST("/users/{userId}/favoritesLists/access-token")
    suspend fun getCollaborativeUrl(
        @Path("userId") userId: String,
        @Body getCollaborativeStatusRequestDto: GetCollaborativeStatusRequestDto,
    ): ApiResult<CollaborativeUrlDto>

    /**
     * Retrofit appends the token as a token= query parameter and URL-encodes it, since encoded is
     * not set.
     */
    @GET("/users/{userId}/favoritesLists/access-token")
    suspend fun getCollaborativeStatus(
        @Path("userId") userId: String,
        @Query("token") token: String,
    ): ApiResult<CollaborativeTokenStatusDto>

    /**
     * This path lacks the -token suffix; it receives the token in the body to join the shared
     * list.
     */
    @POST("/users/{userId}/favoritesLists/access")
    suspend fun joinToCollaborative(
        @Path("userId") userId: String,
        @Body joinToCollaborativeRequestDto: JoinToCollaborativeRequestDto,
    ): ApiResult<CollaborativeAcceptInvitationStatusDto>
}
