/*
 * Declares the Retrofit multipart POST that uploads one photo, linked to a form id and an ad id
 * through query parameters.
 */
package com.fenlelia.realestate.pta.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.realestate.pta.data.api.model.ImageApiModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ImagesApiInterface {

    /**
     * The unnamed file part must be a MultipartBody.Part carrying its own part headers; name goes
     * as a separate text part, and resourceId is sent as the ad_id query value.
     */
    @Multipart
    @POST("/photos")
    suspend fun uploadImage(
        @Header("Accept") apiVersion: String,
        @Header("Authorization") authToken: String,
        @Query("form_id") formId: String,
        @Query("ad_id") resourceId: String,
        @Part file: MultipartBody.Part,
        @Part("name") name: RequestBody,
    ): ApiResult<ImageApiModel?>
}
