package com.fenlelia.messaging.core.attachment.data.credentials

/**
 * What the upload of one attachment needs: the form fields the storage expects, the content type
 * and the path the file will have there.
 */
data class CredentialsDTO(
    val credentialsDetails: Map<String, String>,
    val contentType: String,
    val remoteObjectPath: String,
)
