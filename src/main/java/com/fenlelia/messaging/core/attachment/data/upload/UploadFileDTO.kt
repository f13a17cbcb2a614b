/*
 * Holds the outcome of an upload together with the file that was sent.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import java.io.File

data class UploadFileDTO(
    val isUploaded: Boolean,
    val file: File
)
