package com.fenlelia.messaging.core.attachment.data.credentials

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Asks the messaging API for the credentials to upload one attachment of a content type.
 */
interface CredentialsApiRest {
    @GET("api/hal/{userId}/attachments/credentials")
    suspend fun getCredentials(
        @Path("userId") userId: String,
        @Query("contentType") contentType: String?,
    ): CredentialsApiResult
}

/**
 * The API's answer: the upload form fields, where to upload, the object's path and content type.
 */
data class CredentialsApiResult(
    @SerializedName("post") val credentialsDetail: Map<String, String?>? = null,
    @SerializedName("upload_url") val uploadUrl: String? = null,
    @SerializedName("path") val objectPath: String? = null,
    @SerializedName("content_type") val objectContentType: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
)
