/*
 * Retrofit declaration for creating a draft: a POST to /drafts with Accept and Authorization
 * headers, form_id and form_version queries and a string body, returning an ApiResult of
 * AdCreatedDataModel.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface CreateAdInterface {

    @POST("/drafts")
    suspend fun createAd(
        @Header("Accept") apiVersion: String,
        @Header("Authorization") authToken: String,
        @Query("form_id") formId: String,
        @Query("form_version") formVersion: String,
        @Body body: String
    ): ApiResult<AdCreatedDataModel>
}
