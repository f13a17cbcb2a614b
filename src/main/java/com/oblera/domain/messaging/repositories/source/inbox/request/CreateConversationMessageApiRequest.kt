/*
 * Holds the message part of a create-conversation request and normalises its optional inputs at
 * construction. typeAttributes is kept only when isNotEmpty accepts it, otherwise null.
 * Attachments are reduced to entries with a remote path and content type.
 */
package com.oblera.domain.messaging.repositories.source.inbox.request

import com.oblera.domain.messaging.database.model.AttachmentModel
import com.oblera.domain.messaging.repositories.source.message.request.MessageAttachmentApiRequest
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull

class CreateConversationMessageApiRequest constructor(
    val type: String,
    val clientMessageId: String,
    val text: String? = null,
    typeAttributes: Map<String, String>? = null,
    attachmentsModel: List<AttachmentModel>? = null,
) {

    val typeAttributes: Map<String, String>? = typeAttributes.takeIf {
        isNotEmpty(typeAttributes)
    }

    /**
     * A null attachmentsModel gives null. A list where no entry passes the filter gives an empty
     * list, not null.
     */
    val attachments: List<MessageAttachmentApiRequest>? = attachmentsModel?.filter {
        isNotNull(it.remotePath) && isNotNull(it.contentType)
    }?.map {
        MessageAttachmentApiRequest(
            remotePath = it.remotePath!!,
            contentType = it.contentType!!
        )
    }
}
