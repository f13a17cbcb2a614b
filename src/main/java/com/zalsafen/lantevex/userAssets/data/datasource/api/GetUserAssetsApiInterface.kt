/*
 * Declares the Retrofit endpoints for user and guest assets, each a suspend GET whose response is
 * wrapped in ApiResult.
 */
package com.zalsafen.lantevex.userAssets.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.userAssets.data.datasource.api.model.GuestAssetsDto
import com.zalsafen.lantevex.userAssets.data.datasource.api.model.UserAssetsDto

import retrofit2.http.GET
import retrofit2.http.Path

interface GetUserAssetsApiInterface {

    /**
     * The uid fills the userUID path segment.
     */
    @GET("/users/{userUID}/assets")
    suspend fun getUserAssets(
        @Path("userUID") uid: String
    ): ApiResult<UserAssetsDto>

    /**
     * Takes no identifier and returns the guest DTO.
     */
    @GET("/guest/assets")
    suspend fun getGuestUserAssets(): ApiResult<GuestAssetsDto>
}
