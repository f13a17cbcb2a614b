/*
 * Describes an attachment to fetch by its remote path, content type and optional local file.
 * Upload state is derived from whether remotePath is set.
 */
package com.fenlelia.messaging.core.attachment.data.dto

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import java.io.File

data class GetAttachmentRequest(
    val remotePath: String?,
    val contentType: String?,
    val file: File? = null
) {

    val isUploaded: Boolean
        get() = isNotNull(remotePath)

    val isNotUploaded: Boolean
        get() = !isUploaded

    val localPath: String?
        get() = file?.path

    /**
     * Equality rests on remotePath alone, replacing the data class default. Requests that differ
     * only in file or contentType are equal, and so are any two requests with a null remotePath.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is GetAttachmentRequest) {
            other.remotePath == remotePath
        } else {
            false
        }
    }

    /**
     * A null remotePath hashes to 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = remotePath?.hashCode() ?: 0
}
