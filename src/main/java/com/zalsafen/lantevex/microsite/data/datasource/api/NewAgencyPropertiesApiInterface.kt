/*
 * Declares the single Retrofit GET that loads an agency's minisite products, placing clientId in
 * the path and wrapping the NewAgencyDto in an ApiResult.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.microsite.data.datasource.api.model.NewAgencyDto

import retrofit2.http.GET
import retrofit2.http.Path

interface NewAgencyPropertiesApiInterface {
    @GET("/v1/agencies/{clientId}/products/minisite")
    suspend fun getAgencyInfo(
        @Path("clientId") clientId: String,
    ): ApiResult<NewAgencyDto>
}
