/*
 * Retrofit endpoints that return certificate images as raw ResponseBody wrapped in ApiResult. One
 * takes four path values, and the other calls the bare base path.
 */
package com.zalsafen.lantevex.property.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface EnergyCertificateApiInterface {

    /**
     * Each argument fills one path segment in this order. Retrofit URL-encodes path values by
     * default, so callers pass them unescaped.
     */
    @GET("/energycertificate/{energyKey}/{energyValue}/{impactKey}/{impactValue}")
    suspend fun getEnergyCertificateImage(
        @Path("energyKey") energyKey: String,
        @Path("energyValue") energyValue: String,
        @Path("impactKey") impactKey: String,
        @Path("impactValue") impactValue: String
    ): ApiResult<ResponseBody>

    @GET("/energycertificate")
    suspend fun getEnergyCertificateWipImage(): ApiResult<ResponseBody>
}
