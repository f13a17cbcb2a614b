/*
 * Declares the form-encoded PUT that submits an ad. The ad id fills the path, and the form id and
 * version travel as query parameters. The caller supplies the User-Agent, Accept and Authorization
 * headers, and each entry of fieldValues becomes a form field.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SubmitAdApiRest {

    @FormUrlEncoded
    @PUT("/ads/{adId}")
    suspend fun submitAd(
        @Header("User-Agent") userAgent: String,
        @Header("Accept") apiVersion: String,
        @Header("Authorization") authToken: String,
        @Path("adId") adId: String,
        @Query("form_id") formId: String,
        @Query("form_version") formVersion : String,
        @FieldMap fieldValues: Map<String, String>
    ): ApiResult<AdCreatedDataModel>
}
