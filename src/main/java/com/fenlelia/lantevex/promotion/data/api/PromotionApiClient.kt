/*
 * Wraps the Retrofit promotion interface so that callers receive the details DTO itself, not the
 * ApiResult wrapper.
 */
package com.fenlelia.lantevex.promotion.data.api

import com.fenlelia.lantevex.promotion.data.model.PromotionDetailsDto
import com.fenlelia.realestate.network.api.model.getOrThrow

class PromotionApiClient(
    private val apiInterface: PromotionApiInterface
) {

    suspend fun getPromotionDetails(promotionId: Int): PromotionDetailsDto {
        // The ApiResult is unwrapped through getOrThrow.
        return apiInterface.getPromotionDetails(promotionId).getOrThrow()
    }
}
