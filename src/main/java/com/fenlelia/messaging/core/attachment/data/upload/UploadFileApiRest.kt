/*
 * Retrofit interface for the multipart file upload request.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import kotlin.jvm.JvmSuppressWildcards

@Suppress("FunctionParameterNaming")
interface UploadFileApiRest {

    @Suppress("MUST_BE_INLINE")
    @Multipart
    @POST(value = " ")
    @JvmSuppressWildcards
    suspend fun uploadFile(
        @PartMap uploadFileFields: Map<String, RequestBody>,
        @Part("file") file: RequestBody
    ): ResponseBody
}
