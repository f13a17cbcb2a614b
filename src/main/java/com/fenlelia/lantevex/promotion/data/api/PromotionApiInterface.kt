/*
 * Declares the suspending Retrofit endpoint that fetches one promotion's details by id, wrapped in
 * ApiResult.
 */
package com.fenlelia.lantevex.promotion.data.api

import com.fenlelia.lantevex.promotion.data.model.PromotionDetailsDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path

interface PromotionApiInterface {

    /**
     * For example, id 42 requests /v1/promotion-details/42.
     */
    @GET("/v1/promotion-details/{promotionId}")
    suspend fun getPromotionDetails(
        @Path("promotionId") promotionId: Int
    ): ApiResult<PromotionDetailsDto>
}
