/*
 * Declares the Retrofit field-rules GET: the field id fills the path, each dependent value becomes
 * a query parameter keyed by its field id, and form_id is added.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.oblera.formrepository.entities.FieldDataDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PtaFieldDataInterface {

    @GET("/fieldrules/{fieldId}")
    suspend fun getFieldData(
        @Path("fieldId") fieldId: String,
        @QueryMap fieldValues: Map<String, String>,
        @Query("form_id") formId: String
    ): ApiResult<FieldDataDto>
}
