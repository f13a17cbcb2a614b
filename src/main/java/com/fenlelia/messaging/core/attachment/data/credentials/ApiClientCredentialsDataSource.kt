package com.fenlelia.messaging.core.attachment.data.credentials

/**
 * Fetches upload credentials from the API; the form fields without a value are left out, and an
 * answer without a path or content type can't be used for an upload.
 */
class ApiClientCredentialsDataSource(private val credentialsApiRest: CredentialsApiRest) {

    suspend fun getCredentials(userId: String, contentType: String?): CredentialsDTO {
        val result = credentialsApiRest.getCredentials(userId, contentType)
        val details = result.credentialsDetail.orEmpty()
            .mapNotNull { (key, value) -> value?.let { key to it } }
            .toMap()
        return CredentialsDTO(
            credentialsDetails = details,
            contentType = checkNotNull(result.objectContentType ?: contentType) { "Upload credentials without content type" },
            remoteObjectPath = checkNotNull(result.objectPath) { "Upload credentials without path" },
            uploadUrl = result.uploadUrl,
        )
    }
}
