/*
 * Converts a nullable API response into a list of domain message models: a null response or a null
 * item list gives an empty list, and each item is mapped field by field.
 */
package com.fenlelia.lantevex.messaging.data.model.mapper

import com.fenlelia.lantevex.messaging.data.model.MessageDataModel
import com.fenlelia.lantevex.messaging.data.model.MessagesDataModel
import com.fenlelia.lantevex.messaging.domain.model.MessageDomainModel

class MessageDataDomainMapper {

    fun map(messagesDataModel: MessagesDataModel?): List<MessageDomainModel> {
        return messagesDataModel?.items?.map {
            mapItem(it)
        } ?: listOf()
    }

    private fun mapItem(messageDataModel: MessageDataModel): MessageDomainModel {
        // Each null field becomes an empty string, so domain models hold no nulls and an item with
        // every field missing still yields one model.
        return MessageDomainModel(
            id = messageDataModel.id ?: "",
            image = messageDataModel.image ?: "",
            subject = messageDataModel.subject ?: "",
            url = messageDataModel.url ?: "",
            price = messageDataModel.price ?: "",
            owner = messageDataModel.owner ?: ""
        )
    }
}
