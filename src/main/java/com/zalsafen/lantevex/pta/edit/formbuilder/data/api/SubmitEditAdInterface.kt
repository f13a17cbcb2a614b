/*
 * Declares the Retrofit edit request, a PUT to the ad path with the id placed after "lantevex-".
 * The auth token goes in the Authorization header, and the form id and version go in as query
 * parameters. Each map entry is sent as one url-encoded body field.
 */
package com.zalsafen.lantevex.pta.edit.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SubmitEditAdInterface {

    @FormUrlEncoded
    @PUT("/ads/lantevex-{adId}")
    suspend fun editAd(
        @Path("adId") adId: String,
        @Header("Authorization") authToken: String,
        @Query("form_id") formId: String,
        @FieldMap fieldValues: Map<String, String>,
        @Query("form_version") formVersion: String
    ): ApiResult<AdCreatedDataModel>
}
