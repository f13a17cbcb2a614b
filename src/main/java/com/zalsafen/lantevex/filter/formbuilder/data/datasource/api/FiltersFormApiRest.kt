/*
 * Declares the Retrofit GET endpoint that fetches one form by id, with the response wrapped in
 * ApiResult.
 */
package com.zalsafen.lantevex.filter.formbuilder.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.oblera.formrepository.entities.FormResourceDto

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface FiltersFormApiRest {

    /**
     * The leading slash makes Retrofit resolve this against the base URL's host, dropping any path
     * in the base URL.
     */
    @GET("/forms/{formId}")
    suspend fun getForm(
        @Header("Accept") apiVersion: String,
        @Path("formId") formId: String,
        @Query("form_version") formVersion: String
    ): ApiResult<FormResourceDto>
}
