/*
 * Turns API message results into MessageModel objects by merging each result into an existing
 * model or into a new one. apply walks the input list and collects the results in input order.
 * internalMapper wraps each model in a one-element list. generateMessageModel picks the target
 * model and overwrites its fields from the API data. When a message is passed in, that same
 * instance is updated and appended once per result.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.attachment.data.AttachmentApiMapper
import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.fenlelia.messaging.core.common.data.action.GetTimestampFromUUID
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult

class MessagesListApiMapper(
    private val getMessageDao: GetMessageDAO,
    private val timestampFromUUID: GetTimestampFromUUID,
    private val messageTypeApiMapper: MessageTypeApiMapper
) {

    /**
     * An empty input list gives an empty result; the optional message is handed unchanged to every
     * per-result mapping.
     */
    suspend fun apply(
        messageApiResultList: List<MessageApiResult>,
        message: MessageModel? = null
    ): List<MessageModel> {
        val messageModelList = ArrayList<MessageModel>()
        for (messageApiResultPre in messageApiResultList) {
            messageModelList.addAll(internalMapper(messageApiResultPre, message))
        }
        return messageModelList
    }

    private suspend fun internalMapper(
        messageApiResult: MessageApiResult,
        message: MessageModel?
    ): List<MessageModel> {
        val messageModelList = ArrayList<MessageModel>()
        val messageApiResultList = messageApiResult.attachments
        val messageModel = generateMessageModel(messageApiResult, messageApiResultList, message)
        messageModelList.add(messageModel)
        return messageModelList
    }

    private suspend fun generateMessageModel(
        messageApiResult: MessageApiResult,
        attachmentsApiResult: List<AttachmentApiResult>?,
        message: MessageModel?
    ): MessageModel {
        val serverId = messageApiResult.id
        val dateValue = messageApiResult.date.getDate()
        val directionIn = messageApiResult.isDirectionIn
        val isPartnerRead = messageApiResult.isPartnerRead
        val isRead = messageApiResult.isRead
        val text = messageApiResult.text ?: ""
        val typeAttributes = messageApiResult.typeAttributes

        val clientId = messageApiResult.clientId

        // The target model comes from the caller's message if one is given, and the DAO is then
        // not queried. Otherwise the DAO is looked up by server id and client id. If that lookup
        // gives null, a fresh MessageModel is used.
        val newMessage = if (message != null) {
            message
        } else {
            getMessageDao.execute(serverId, clientId)
        }
        val messageModel = newMessage ?: MessageModel()

        messageModel.messageServerId = (serverId)

        // An empty server id skips the UUID timestamp, so the model keeps whatever timestamp it
        // already had.
        if (serverId.isNotEmpty()) {
            messageModel.timestampFromMessageServerId = (
                timestampFromUUID.execute(serverId)
            )
        }

        // If the date cannot be parsed, the previous sendDate is kept.
        if (dateValue != null) {
            messageModel.sendDate = (dateValue)
        }

        messageModel.isDirectionIn = (directionIn)
        // Incoming messages use their own read flag, outgoing ones the partner's
        val readStatus = if (directionIn) isRead else isPartnerRead
        messageModel.text = text

        // The type is derived from the raw attachment results and the whole API result, before any
        // attachment mapping happens.
        messageModel.type = (
            messageTypeApiMapper.execute(
                attachmentsApiResult,
                messageApiResult
            )
        )
        messageModel.typeAttributes = (typeAttributes)

        // Only a null attachment list leaves the existing attachments untouched; any non-null
        // list, even an empty one, goes through the mapper.
        if (attachmentsApiResult != null) {
            messageModel.attachments = (
                AttachmentApiMapper.map(
                    messageModel,
                    attachmentsApiResult
                )
            )
        }

        // An unknown read flag counts as unread.
        messageModel.updateStatusReadOrComplete(readStatus ?: false)

        return messageModel
    }
}
