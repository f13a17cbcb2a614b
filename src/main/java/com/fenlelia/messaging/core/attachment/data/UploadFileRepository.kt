/*
 * Uploads a file with the given credentials by passing both to an upload API client and returning
 * its result.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO
import com.fenlelia.messaging.core.attachment.data.upload.UploadFileApiClient
import com.fenlelia.messaging.core.attachment.data.upload.UploadFileApiRest
import com.fenlelia.messaging.core.attachment.data.upload.UploadFileDTO
import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import java.io.File
import okhttp3.OkHttpClient

class UploadFileRepository(private val apiClient: UploadFileApiClient) {

    /**
     * The secondary constructor builds that client from a base path URL. It uses a RestBuilder
     * whose HTTP client is an OkHttp client built with no settings changed.
     */
    constructor(pathUrl: String) : this(
        UploadFileApiClient(
            object : RestBuilder(pathUrl) {
                override fun provideOkHttpClient(): OkHttpClient =
                    OkHttpClient.Builder()
                        .build()
            }.build(
                UploadFileApiRest::class.java
            )
        )
    )

    suspend fun uploadFile(
        credentialsDTO: CredentialsDTO,
        file: File
    ): UploadFileDTO {
        return apiClient.uploadFile(credentialsDTO, file)
    }
}
