/*
 * Retrofit endpoints for fetching a property detail by id and transaction type or by listing URL,
 * and for translating a detail's description between two languages, with each result wrapped in
 * ApiResult.
 */
package com.zalsafen.lantevex.property.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.data.datasource.api.model.TranslationDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PropertyDetailApiInterface {

    /**
     * mediaSizes is marked encoded, so the commas the client joins in are sent as they are instead
     * of being percent-encoded. Unlike the query values, transactionType is a path segment here.
     */
    @GET("/properties/property/{propertyId}/{transactionType}")
    suspend fun getProperty(
        @Path("propertyId") propertyId: String,
        @Path("transactionType") transactionType: String,
        @Query("paymentPeriodicity") paymentPeriodicity: String,
        @Query("mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<SearcherPropertyDetailDto>

    @GET("/properties/detailByUrl")
    suspend fun getPropertyByUrl(
        @Query("urlValue") urlValue: String,
        @Query("userUid") uid: String?,
        @Query("mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<SearcherPropertyDetailDto>

    /**
     * The transaction type is sent here as an Int under transactionTypeId, not as a name string as
     * in getProperty.
     */
    @GET("/detail-translator")
    suspend fun getTranslatedDescription(
        @Query("detailId") detailId: String,
        @Query("transactionTypeId") transactionType: Int,
        @Query("sourceLanguage") sourceLanguage: String,
        @Query("targetLanguage") targetLanguage: String
    ): ApiResult<TranslationDto>
}
