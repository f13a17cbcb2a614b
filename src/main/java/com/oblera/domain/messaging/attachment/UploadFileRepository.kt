/*
 * Uploads a file with the given credentials by passing the data sources and an upload query to
 * MessagingRepositoryPattern.executeSingleQuery.
 */
package com.oblera.domain.messaging.attachment

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO
import com.oblera.domain.messaging.attachment.upload.UploadFileApiClient
import com.oblera.domain.messaging.attachment.upload.UploadFileApiRest
import com.oblera.domain.messaging.attachment.upload.UploadFileDTO
import com.oblera.domain.messaging.attachment.upload.UploadFileDataSource
import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.base.api.RestBuilder

import io.reactivex.Single

import java.io.File

import okhttp3.OkHttpClient

class UploadFileRepository(
        private val dataSources: List<UploadFileDataSource>,
        private val repositoryPattern: MessagingRepositoryPattern) {

    /**
     * Builds the default single data source: an UploadFileApiClient over an UploadFileApiRest
     * service created by an anonymous RestBuilder for pathUrl.
     */
    constructor(pathUrl: String, repositoryPattern: MessagingRepositoryPattern) : this(
            listOf(UploadFileApiClient(object : RestBuilder(pathUrl) {
                // Overridden to supply a plain OkHttpClient from a default builder, so this
                // service's requests use only OkHttp's default client settings.
                override fun provideOkHttpClient(): OkHttpClient {
                    return OkHttpClient.Builder().build()
                }
            }.build(UploadFileApiRest::class.java))),
            repositoryPattern)

    fun uploadFile(credentialsDTO: CredentialsDTO, file: File): Single<UploadFileDTO> {
        return repositoryPattern.executeSingleQuery(dataSources) {
            it.uploadFile(credentialsDTO, file)
        }
    }
}
