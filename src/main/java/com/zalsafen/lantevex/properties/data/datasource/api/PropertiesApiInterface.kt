/*
 * Retrofit definitions of the property search endpoints, each returning its DTO wrapped in
 * ApiResult so that PropertiesApiClient can unwrap it. Several query values are marked encoded, so
 * Retrofit sends them exactly as given; callers must pass them already URL-safe.
 */
package com.zalsafen.lantevex.properties.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.filter.data.datasource.api.model.request.FilterCountRequestModel
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearcherPropertiesListDto
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.AdjacentZonesResponseDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.PlaceholdersSearchByUrlResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PropertiesApiInterface {
    /**
     * The path has no leading slash, so it resolves relative to the base URL's path, while the
     * other endpoints here start with "/" and resolve from the host root. The query map is sent
     * with its keys and values encoded as given.
     */
    @GET("v3/placeholders/search")
    suspend fun placeholdersSearch(
        @QueryMap(encoded = true) filterRequestModelMap: Map<String, String>,
        @Query(value = "mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<PlaceholdersSearcherPropertiesListDto>

    /**
     * The ids are not marked encoded, so Retrofit percent-encodes this comma-joined value, unlike
     * mediaSizes.
     */
    @GET("/properties/searchByIds")
    suspend fun searchPropertiesFromIds(
        @Query("userUid") uid: String,
        @Query("transactionType") transactionType: String,
        @Query(value = "propertyIds") ids: String,
        @Query(value = "mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<SearcherPropertiesListDto>

    /**
     * urlValue is sent verbatim because it is marked encoded, so the caller is responsible for
     * escaping it.
     */
    @GET("/placeholders/searchByUrl")
    suspend fun placeholdersSearchByUrl(
        @Query(value = "urlValue", encoded = true) urlValue: String,
        @Query("userUid") uid: String?,
        @Query(value = "mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<PlaceholdersSearchByUrlResponseDto>

    /**
     * This is the only POST endpoint here; the filter model is serialized as the body rather than
     * as query parameters.
     */
    @POST("/properties/count")
    suspend fun searchPropertiesCount(
        @Body filterCountRequestModel: FilterCountRequestModel
    ): ApiResult<Int>

    /**
     * All four values are sent verbatim, and a null propertySubtypes drops that parameter from the
     * request.
     */
    @GET("/property-search/seo-tags/near-locations")
    suspend fun getAdjacentZones(
        @Query(value = "combinedLocationIds", encoded = true) combinedLocationIds: String,
        @Query(value = "propertyTypeId", encoded = true) propertyType: String,
        @Query(value = "transactionTypeId", encoded = true) transactionType: String,
        @Query(value = "propertySubtypeIds", encoded = true) propertySubtypes: String?
    ): ApiResult<AdjacentZonesResponseDto>
}
