package com.zalsafen.lantevex.pta.edit.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.oblera.formrepository.entities.FormResourceDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AdEditionLoadAdInterface {

    /**
     * The API version is sent in the Content-Type header. The ad id is appended to "lantevex-" in
     * the path.
     */
    @GET("/ads/lantevex-{adId}/")
    suspend fun getForm(
        @Header("Content-Type") apiVersion: String,
        @Path("adId") adId: String,
        @Header("Authorization") authToken: String,
        @Query("form_version") formVersion: String
    ): ApiResult<FormResourceDto>
}
