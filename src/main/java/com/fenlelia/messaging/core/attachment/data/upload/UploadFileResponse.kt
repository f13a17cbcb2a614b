/*
 * Holds the status, error text, error code and message returned for an uploaded file.
 */
package com.fenlelia.messaging.core.attachment.data.upload

data class UploadFileResponse(
    val status: Int,
    val error: String,
    val errorCode: Int,
    val message: String
)
