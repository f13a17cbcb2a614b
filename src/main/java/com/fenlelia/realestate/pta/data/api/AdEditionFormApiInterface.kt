package com.fenlelia.realestate.pta.data.api

import com.fenlelia.realestate.pta.data.api.model.AdEditionApiModel
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AdEditionFormApiInterface {

    /**
     * The path adds "lantevex-" before adId, so callers pass the bare id. The apiVersion value
     * goes in the Content-Type header.
     */
    @GET("/ads/lantevex-{adId}/")
    suspend fun getForm(
        @Header("Content-Type") apiVersion: String,
        @Path("adId") adId: String,
        @Header("Authorization") authToken: String,
        @Query("form_version") formVersion: String,
    ): ApiResult<AdEditionApiModel>

}
