/*
 * Shape of the JSON error body that upload errors are parsed from.
 */
package com.oblera.domain.messaging.attachment.upload

data class UploadFileResponse(
    val status: Int,
    val error: String,
    val errorCode: Int,
    val message: String
)
