/*
 * Defines the message template source contract, with default bodies so an implementation overrides
 * only what it supports.
 */
package com.oblera.domain.messaging.repositories.source.messagetemplate

import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplateRequest
import com.fenlelia.messaging.core.common.data.usecase.CloseSession

import io.reactivex.Observable

interface MessageTemplateDataSource : CloseSession {

    /**
     * By default this emits nothing and completes.
     */
    fun getMessageTemplateList(
        userId: String,
        messageTemplateRequest: MessageTemplateRequest
    ): Observable<List<MessageTemplate>> = Observable.empty()

    /**
     * By default the list is ignored.
     */
    fun populateMessageTemplateList(
        messageTemplateList: List<MessageTemplate>,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
    }
}
