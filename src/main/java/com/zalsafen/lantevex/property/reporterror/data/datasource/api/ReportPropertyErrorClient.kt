/*
 * Wraps the Retrofit interface so that callers get the CreationResponseDto directly. reportError
 * sends the DTO through reportAdError and then unwraps the returned ApiResult with getOrThrow.
 */
package com.zalsafen.lantevex.property.reporterror.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.CreationResponseDto
import com.zalsafen.lantevex.base.data.datasource.api.model.getOrThrow
import com.zalsafen.lantevex.property.reporterror.data.datasource.api.model.ReportAdErrorDto

class ReportPropertyErrorClient(private val reportPropertyErrorInterface: ReportPropertyErrorInterface) {

    suspend fun reportError(reportAdErrorDto: ReportAdErrorDto): CreationResponseDto {
        val apiResult = reportPropertyErrorInterface.reportAdError(reportAdErrorDto)
        return apiResult.getOrThrow()
    }

}
