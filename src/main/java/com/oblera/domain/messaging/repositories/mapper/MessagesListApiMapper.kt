/*
 * Maps API message results into MessageModel objects, reusing a given or stored model when one
 * exists, so fields not set here keep their stored values. Every apply overload goes through
 * internalMapper, which wraps one generateMessageModel result in a one-element list; the list
 * overload joins those lists. generateMessageModel copies the server fields, asks
 * MessageTypeApiMapper for the type and AttachmentApiMapper for the attachments, and updates the
 * read status last.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.action.GetTimestampFromUUID
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult
import com.oblera.domain.messaging.utils.getDate
import io.reactivex.functions.Function

class MessagesListApiMapper(private val messageDAO: GetMessageDAO,
                            private val timestampFromUUID: GetTimestampFromUUID,
                            private val messageTypeApiMapper: MessageTypeApiMapper,
                            private val attachmentApiMapper: AttachmentApiMapper) :
        Function<MessageApiResult, List<MessageModel>> {

    override fun apply(messageApiResult: MessageApiResult): List<MessageModel>
            = internalMapper(messageApiResult, null)

    /**
     * When a message is passed, every result in the list is written into that same instance. The
     * returned list then holds it once per result, carrying the last result's values.
     */
    @JvmOverloads
    fun apply(messageApiResultList: List<MessageApiResult>, message: MessageModel? = null):
            List<MessageModel> {
        val messageModelList = ArrayList<MessageModel>()

        messageApiResultList.forEach {
            messageModelList.addAll(apply(it, message))
        }
        return messageModelList
    }

    fun apply(messageApiResult: MessageApiResult, message: MessageModel?):
            List<MessageModel> {
        return internalMapper(messageApiResult, message)
    }

    private fun internalMapper(messageApiResult: MessageApiResult,
                               messageModel: MessageModel?): List<MessageModel> {

        return mutableListOf<MessageModel>().apply {
            add(generateMessageModel(messageApiResult,
                    messageApiResult.attachments, messageModel))
        }
    }

    internal fun generateMessageModel(messageApiResult: MessageApiResult,
                                      attachmentsApiResult: List<AttachmentApiResult>?,
                                      message: MessageModel?): MessageModel {

        val messageServerId = messageApiResult.id
        val sendDate = getDate(messageApiResult.date)
        val directionIn = messageApiResult.isDirectionIn
        val partnerRead = messageApiResult.isPartnerRead
        val read = messageApiResult.isRead
        val text = messageApiResult.text ?: ""
        val typeAttributes = messageApiResult.typeAttributes
        val messageClientId = messageApiResult.clientId

        // The model is chosen in this order: the passed message, then the DAO lookup by server id
        // and client id, then a fresh MessageModel.
        val messageModel: MessageModel = (message?.let { Optional.of(it) }
                ?: messageDAO.executeAtomic(messageServerId, messageClientId)).orElse(MessageModel())
        messageModel.messageServerId = messageServerId

        // The timestamp is derived only from a non-empty server id; otherwise the model keeps its
        // previous value.
        if (messageServerId.isNotEmpty()) {
            messageModel.timestampFromMessageServerId =
                    timestampFromUUID.execute(messageServerId)
        }

        // A null date leaves the existing send date untouched.
        sendDate?.let { messageModel.sendDate = it }

        messageModel.directionIn = directionIn
        // Incoming messages use our read flag and outgoing ones the partner's. A missing flag
        // counts as unread.
        val isRead = (if (directionIn) read else partnerRead) ?: false
        messageModel.text = text

        // The type is decided from the API attachments, not the model's. It therefore follows the
        // server data even when the model keeps its existing attachments.
        messageModel.type = messageTypeApiMapper.execute(attachmentsApiResult, messageApiResult)

        messageModel.typeAttributes = typeAttributes

        // A null attachment list leaves the model's attachments as they are. Otherwise
        // AttachmentApiMapper keeps any existing list and builds new models only when the model
        // has none.
        attachmentsApiResult?.let {
            messageModel.attachments = attachmentApiMapper.apply(messageModel, attachmentsApiResult)
        }

        // This runs after every field is set and uses the read flag chosen above.
        messageModel.updateStatusReadOrComplete(isRead)

        return messageModel
    }
}
