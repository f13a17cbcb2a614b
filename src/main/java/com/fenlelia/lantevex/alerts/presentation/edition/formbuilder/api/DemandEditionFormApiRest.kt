/*
 * Declares the Retrofit endpoint that fetches a form resource by id and version.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.formbuilder.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.oblera.formrepository.entities.FormResourceDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface DemandEditionFormApiRest {

    /**
     * formId fills the path, formVersion becomes the form_version query parameter, and the version
     * string is sent in Accept.
     */
    @GET("/forms/{formId}")
    suspend fun getForm(
        @Header("Accept") apiVersion: String,
        @Path("formId") formId: String,
        @Query("form_version") formVersion: String,
    ): ApiResult<FormResourceDto>
}
