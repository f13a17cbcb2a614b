/*
 * Declares a Retrofit suspend endpoint that posts an image payload to the autodetection path and
 * returns the detected autofill data wrapped in ApiResult.
 */
package com.fenlelia.lantevex.drafts.data.service

import com.fenlelia.lantevex.drafts.data.dto.AutofillDto
import com.fenlelia.lantevex.drafts.data.dto.ImageDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AutofillApiService {

    @POST("/v1/extras/autodetection")
    suspend fun getFilters(
        @Header(STRATEGY_HEADER) strategy: String,
        @Body imageDto: ImageDto
    ): ApiResult<AutofillDto>

    companion object {
        private const val STRATEGY_HEADER = "X-Strategy"
    }
}
