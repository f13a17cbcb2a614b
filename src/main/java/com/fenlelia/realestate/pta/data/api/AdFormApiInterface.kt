/*
 * Declares the Retrofit GET that downloads one form definition by id, typed as ApiResult wrapping
 * FormContainerDto.
 */
package com.fenlelia.realestate.pta.data.api

import com.fenlelia.android.forms.data.model.FormContainerDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path

interface AdFormApiInterface {
    @GET("/statics/json/pta-android/{formId}")
    suspend fun getForm(
        @Path("formId") formId: String
    ): ApiResult<FormContainerDto>
}
