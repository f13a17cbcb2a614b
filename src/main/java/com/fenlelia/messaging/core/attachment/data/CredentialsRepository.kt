/*
 * Fetches credentials for a user and an optional content type by passing both to the credentials
 * data source and returning its result unchanged.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.credentials.ApiClientCredentialsDataSource
import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO

class CredentialsRepository(
    private val apiClient: ApiClientCredentialsDataSource
) {

    suspend fun getCredentials(
        userId: String,
        contentType: String?
    ): CredentialsDTO {
        return apiClient.getCredentials(userId, contentType)
    }
}
