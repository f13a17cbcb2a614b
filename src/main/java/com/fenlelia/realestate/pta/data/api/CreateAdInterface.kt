/*
 * Declares the Retrofit POST that creates an ad draft from a raw string body, with form id and
 * version sent as query parameters.
 */
package com.fenlelia.realestate.pta.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.pta.data.api.model.AdCreatedApiModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CreateAdInterface {

    /**
     * The payload type is nullable, so callers must handle a missing AdCreatedApiModel.
     */
    @POST("/drafts")
    suspend fun createAd(
        @Header("Accept") apiVersion: String,
        @Header("Authorization") authToken: String,
        @Query("form_id") formId: String,
        @Query("form_version") formVersion: String,
        @Body body: String,
    ): ApiResult<AdCreatedApiModel?>
}
