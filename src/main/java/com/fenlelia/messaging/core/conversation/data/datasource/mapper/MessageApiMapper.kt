/*
 * Merges a server MessageApiResult into an existing MessageModel in place and returns that same
 * model. Server id, direction and typeAttributes are overwritten each time. sendDate, text and
 * attachments are replaced only when the server supplies a parseable or non-null value, so earlier
 * local values survive gaps. Read state comes from isRead for incoming messages and from
 * isPartnerRead for outgoing ones. The type is resolved last, from the raw API attachments.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.attachment.data.AttachmentApiMapper
import com.fenlelia.messaging.core.common.data.action.GetTimestampFromUUID
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult

class MessageApiMapper(
    private val messageTypeApiMapper: MessageTypeApiMapper,
    private val timestampFromUUID: GetTimestampFromUUID
) {

    fun map(messageApiResult: MessageApiResult, messageModel: MessageModel): MessageModel =
        messageApiResult.run {
            messageModel.apply {
                messageServerId = this@run.id
                // The timestamp is derived only from a non-empty id, so an empty id keeps the
                // previous timestamp.
                if(this@run.id.isNotEmpty()) {
                    timestampFromMessageServerId = timestampFromUUID.execute(this@run.id)
                }
                // When getDate() returns null, the existing sendDate is kept.
                this@run.date.getDate()?.run {
                    sendDate = this
                }
                isDirectionIn = this@run.isDirectionIn
                typeAttributes = this@run.typeAttributes
                this@run.text?.run {
                    messageModel.text = this
                }
                val isRead = if (this@run.isDirectionIn) {
                    this@run.isRead
                } else {
                    this@run.isPartnerRead
                }
                // A missing read flag counts as unread.
                updateStatusReadOrComplete(isRead ?: false)
                this@run.attachments?.run {
                    messageModel.attachments = AttachmentApiMapper.map(messageModel, this)
                }
                // The raw API attachment list is passed here, not the mapped attachments.
                type = messageTypeApiMapper.execute(this@run.attachments, messageApiResult)
            }
        }
}
