/*
 * Retrofit declaration for the form endpoint: a GET on /forms/{formId} with Accept and
 * Authorization headers and form_version as a query, returning an ApiResult that callers unwrap.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.oblera.formrepository.entities.FormResourceDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AdInsertionFormInterface {

    @GET("/forms/{formId}")
    suspend fun getForm(
        @Header("Accept") accept: String,
        @Header("Authorization") authToken: String,
        @Path("formId") formId: String,
        @Query("form_version") formVersion: String,
    ): ApiResult<FormResourceDto>
}
