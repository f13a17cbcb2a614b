/*
 * Retrofit interface that fetches a form by id from /forms/{formId}, with the Accept and
 * Authorization headers and the form_version query supplied by the caller, and returns a
 * FormContainerDto wrapped in ApiResult.
 */
package com.fenlelia.realestate.pta.data.api

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AdInsertionFormApiInterface {

    @GET("/forms/{formId}")
    suspend fun getForm(
        @Header("Accept") accept: String,
        @Header("Authorization") authToken: String,
        @Path("formId") formId: String,
        @Query("form_version") formVersion: String,
    ): ApiResult<FormContainerDto>

}
