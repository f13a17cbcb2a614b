package com.fenlelia.messaging.core.attachment.data.credentials

/**
 * What the upload of one attachment needs: the form fields the storage expects, the content type,
 * the path the file will have there and where to upload it.
 */
data class CredentialsDTO(
    val credentialsDetails: Map<String, String>,
    val contentType: String,
    val remoteObjectPath: String,
    val uploadUrl: String? = null,
)
