/*
 * Retrofit declaration of a suspending GET /forms/{formId} call that takes the Accept header and
 * form_version query per call and returns the form wrapped in ApiResult.
 */
package com.fenlelia.lantevex.filters.data.datasource.api

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FiltersFormApiClient {
    @GET("/forms/{formId}")
    suspend fun getForm(
        @Header("Accept") apiVersion: String,
        @Path("formId") formId: String,
        @Query("form_version") formVersion: String
    ): ApiResult<FormContainerDto>
}
