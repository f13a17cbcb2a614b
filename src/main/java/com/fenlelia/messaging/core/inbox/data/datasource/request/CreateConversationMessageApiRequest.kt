/*
 * Builds the message part of a create-conversation request, dropping attribute maps that fail the
 * emptiness check and turning stored attachment models into API attachment entries.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request

import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.MessageAttachmentApiRequest

class CreateConversationMessageApiRequest(
    val type: String,
    val clientMessageId: String,
    val text: String? = null,
    typeAttributes: Map<String, String>? = null,
    attachmentsModel: List<AttachmentModel>? = null,
) {
    /**
     * Keeps the map only when isNotEmpty accepts it, so otherwise the field is null.
     */
    val typeAttributes: Map<String, String>? =
        typeAttributes.takeIf { isNotEmpty(it) }
    /**
     * Only attachments whose remote path and content type both pass isNotNull are mapped, and the
     * !! below relies on that filter; a null input list gives null rather than an empty list.
     */
    val attachments = attachmentsModel
        ?.filter { isNotNull(it.remotePath) && isNotNull(it.contentType) }
        ?.map { MessageAttachmentApiRequest(it.remotePath!!, it.contentType!!) }
}
