/*
 * Declares three Retrofit endpoints for a user's properties, each a suspend call returning an
 * ApiResult that UserPropertiesApiClient unwraps. Every path starts with a slash, so Retrofit
 * resolves it from the host root of the base URL.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertiesListDto
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertyDto
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface UserPropertiesApiInterface {

    /**
     * Lists the properties for the given user id.
     */
    @GET("/users/{userUID}/properties/myads")
    suspend fun getUserProperties(
        @Path("userUID") userUID: String
    ): ApiResult<MyPropertiesListDto>

    @DELETE("/users/{userUID}/properties/{propertyId}")
    suspend fun deleteUserProperty(
        @Path("userUID") userUID: String,
        @Path("propertyId") propertyId: String
    ): ApiResult<Unit>

    /**
     * Unlike the two user-scoped endpoints, this one takes no user id and requires an explicit
     * Authorization header.
     */
    @GET("/private/properties/property/{propertyId}")
    suspend fun getPropertyById(
        @Header("Authorization") authToken: String,
        @Path("propertyId") propertyId: String
    ): ApiResult<MyPropertyDto>
}
