/*
 * Declares the Retrofit endpoints for adding contacts, listing duplicate properties and requesting
 * an ad's tracking phone. Each returns an ApiResult wrapper that the calling client unwraps or
 * passes on.
 */
package com.fenlelia.lantevex.contact.data.datasource.api

import com.fenlelia.lantevex.contact.data.model.ContactDto
import com.fenlelia.lantevex.contact.data.model.DuplicateAdsResponseDto
import com.fenlelia.lantevex.contact.data.model.TrackingCallPhoneDto
import com.fenlelia.lantevex.contact.data.model.TrackingCallPhoneRequestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactApiInterface {

    /**
     * A path with a leading slash resolves from the base URL's host root and drops any base path.
     * The duplicates path has no slash, so it is appended to the base path.
     */
    @POST("/contacts")
    suspend fun addContact(@Body contact: ContactDto): ApiResult<Unit>

    @GET("properties/{propertyId}/duplicates")
    suspend fun getDuplicateAds(
        @Path("propertyId") propertyId: String,
        @Query("transactionType") transactionType: String,
    ): ApiResult<DuplicateAdsResponseDto>

    @POST("/v1/ads/{adId}/tracking-phone")
    suspend fun getTrackingCallPhone(
        @Path("adId") adId: String,
        @Body request: TrackingCallPhoneRequestDto
    ): ApiResult<TrackingCallPhoneDto>

}
