/*
 * Declares the Retrofit PUT that submits the form values of an ad addressed by its id in the path.
 */
package com.fenlelia.realestate.pta.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.pta.data.api.model.AdCreatedApiModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SubmitAdApiInterface {

    /**
     * FormUrlEncoded turns each map entry into a url-encoded body field, so mapOf("rooms" to "3")
     * sends rooms=3; the caller supplies User-Agent, Accept and Authorization headers.
     */
    @FormUrlEncoded
    @PUT("/ads/{adId}")
    suspend fun submitAd(
        @Header("User-Agent") userAgent: String,
        @Header("Accept") apiVersion: String,
        @Header("Authorization") authToken: String,
        @Path("adId") adId: String,
        @Query("form_id") formId: String,
        @Query("form_version") formVersion: String,
        @FieldMap fieldValues: Map<String, String>,
    ): ApiResult<AdCreatedApiModel?>
}
