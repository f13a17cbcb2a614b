/*
 * Retrofit declaration of the error-report endpoint. reportAdError POSTs the DTO as the request
 * body to /properties/reportAdError, and because it is a suspend function it must be called from a
 * coroutine.
 */
package com.zalsafen.lantevex.property.reporterror.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.ApiResult
import com.zalsafen.lantevex.base.data.datasource.api.model.CreationResponseDto
import com.zalsafen.lantevex.property.reporterror.data.datasource.api.model.ReportAdErrorDto

import retrofit2.http.Body
import retrofit2.http.POST

interface ReportPropertyErrorInterface {

    @POST("/properties/reportAdError")
    suspend fun reportAdError(@Body reportAdErrorDto: ReportAdErrorDto): ApiResult<CreationResponseDto>

}
