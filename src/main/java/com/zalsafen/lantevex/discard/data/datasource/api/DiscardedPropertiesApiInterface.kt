/*
 * Declares the Retrofit endpoints for a user's discarded properties. Each suspend function returns
 * an ApiResult instead of the bare body, and DiscardedPropertiesApiClient unwraps it.
 */
package com.zalsafen.lantevex.discard.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.discard.data.datasource.api.model.DiscardedPropertiesDto
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DiscardedPropertiesApiInterface {

    /**
     * Add and delete use the same path template and differ only in HTTP method. A discarded entry
     * is addressed by user, property id and transaction type together.
     */
    @POST("/users/{userUID}/discarded/{propertyId}/{transactionType}")
    suspend fun addUserDiscardedProperty(
        @Path("userUID") userUID: String,
        @Path("propertyId") propertyId: String,
        @Path("transactionType") transactionType: String
    ): ApiResult<Unit>

    /**
     * The page and pageSize query parameters select the slice. For example, the client sends
     * page=1&pageSize=500.
     */
    @GET("/users/{userUID}/discarded")
    suspend fun getUserDiscardedProperties(
        @Path("userUID") userUID: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<DiscardedPropertiesDto>

    @DELETE("/users/{userUID}/discarded/{propertyId}/{transactionType}")
    suspend fun deleteUserDiscardedProperty(
        @Path("userUID") userUID: String,
        @Path("propertyId") propertyId: String,
        @Path("transactionType") transactionType: String
    ): ApiResult<Unit>
}
