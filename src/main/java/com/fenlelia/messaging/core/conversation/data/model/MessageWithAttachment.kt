/*
 * Lets message types that carry an attachments list answer hasAttachment from isNotNull on that
 * list, with nonHasAttachment as its negation.
 */
package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.model.message.Message

interface MessageWithAttachment : Message {
    val attachments: List<Attachment>?

    override fun hasAttachment(): Boolean =
        attachments.isNotNull()

    fun nonHasAttachment() = !hasAttachment()
}
