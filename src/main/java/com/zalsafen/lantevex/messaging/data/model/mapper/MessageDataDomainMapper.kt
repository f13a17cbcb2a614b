/*
 * Converts the nullable API response into a list of domain messages, replacing every missing field
 * with an empty string.
 */
package com.zalsafen.lantevex.messaging.data.model.mapper

import com.zalsafen.lantevex.messaging.data.model.MessageDataModel
import com.zalsafen.lantevex.messaging.data.model.MessagesDataModel
import com.zalsafen.lantevex.messaging.domain.model.MessageDomainModel

class MessageDataDomainMapper {

    fun map(messagesDataModel: MessagesDataModel?): List<MessageDomainModel> {
        // A null response or null ads list yields an empty list, and status is never read.
        return messagesDataModel?.items?.map { messageDataModel ->
            mapItem(messageDataModel)
        } ?: emptyList()
    }

    private fun mapItem(messageDataModel: MessageDataModel): MessageDomainModel {
        // Arguments are positional, so their order must match MessageDomainModel's constructor;
        // for example, a null price becomes "".
        return MessageDomainModel(
            messageDataModel.id ?: "",
            messageDataModel.image ?: "",
            messageDataModel.subject ?: "",
            messageDataModel.url ?: "",
            messageDataModel.price ?: "",
            messageDataModel.owner ?: ""
        )
    }
}
