/*
 * Declares the Retrofit PUT that sends edited form values for an ad, with its id placed after a
 * fixed path prefix.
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

interface SubmitEditAdApiInterface {
    /**
     * This method declares no Accept or User-Agent header; for adId "42" the path becomes
     * /ads/lantevex-42, and map entries go as url-encoded body fields.
     */
    @FormUrlEncoded
    @PUT("/ads/lantevex-{adId}")
    suspend fun editAd(
        @Path("adId") adId: String,
        @Header("Authorization") authToken: String,
        @Query("form_id") formId: String,
        @FieldMap fieldValues: Map<String, String>,
        @Query("form_version") formVersion: String
    ) : ApiResult<AdCreatedApiModel?>
}
