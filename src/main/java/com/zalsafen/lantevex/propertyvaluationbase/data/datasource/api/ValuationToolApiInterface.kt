/*
 * Declares the Retrofit HTTP endpoints of the valuation tool as suspend functions that return
 * ApiResult wrappers. Two methods share one GET path and differ only in their query key. The
 * valuation call puts the cadastral reference in the path and sends its criteria as lower-case
 * query names. The mandate call posts a request object as the body.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.CadastralReferenceResponseDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.MandateGenerationRequestDto
import com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model.PropertyValuationResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ValuationToolApiInterface {

    @GET("/v1/cadastralInfo")
    suspend fun searchByCadastralReference(
        @Query("cadastralReference") cadastralReference: String
    ): ApiResult<CadastralReferenceResponseDto>

    @GET("/v1/cadastralInfo")
    suspend fun searchByAddress(
        @Query("address") address: String
    ): ApiResult<CadastralReferenceResponseDto>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null bathrooms or rooms is
     * simply not sent. The features list is sent as a repeated key: the list ["a","b"] becomes
     * features=a&features=b.
     */
    @GET("/v3/cadastralValuation/{cadastralReference}")
    suspend fun getPropertyValuation(
        @Path("cadastralReference") cadastralReference: String,
        @Query("bathrooms") bathrooms: String?,
        @Query("conservationstatus") conservationStatus: String,
        @Query("features") features: List<String>,
        @Query("floor") floor: String,
        @Query("lastrenovation") lastRenovation: String,
        @Query("propertytype") propertyType: String,
        @Query("rooms") rooms: String?,
        @Query("surface") surface: String,
        @Query("userintention") userIntention: String
    ): ApiResult<PropertyValuationResponseDto>

    /**
     * The request object is serialized by whatever converter the Retrofit instance is configured
     * with. ApiResult<Unit> means the endpoint's response body is not read into a value.
     */
    @POST("/v2/mandato")
    suspend fun generateMandate(
        @Body mandatosVentaRequest: MandateGenerationRequestDto
    ): ApiResult<Unit>
}
