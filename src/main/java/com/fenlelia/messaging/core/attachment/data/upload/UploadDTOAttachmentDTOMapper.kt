/*
 * Builds an AttachmentDTO for an uploaded file. The id comes from the attachment model, remotePath
 * and contentType come from the upload credentials, and the file is the local one that was sent.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO
import com.fenlelia.messaging.core.attachment.data.dto.AttachmentDTO
import java.io.File

internal object UploadDTOAttachmentDTOMapper {

    fun map(
        attachmentModelId: String,
        credentialsDTO: CredentialsDTO,
        file: File
    ) = AttachmentDTO(
        id = attachmentModelId,
        remotePath = credentialsDTO.remoteObjectPath,
        contentType = credentialsDTO.contentType,
        file = file
    )
}
