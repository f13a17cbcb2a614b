/*
 * Converts API alerts into ConversationAlert objects and hands each alert's nested action list to
 * the ConversationAlertActionsApiMapper passed in on each call. Both levels treat a null list the
 * same way, so a null outer list gives an empty result.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationAlertApiResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert

class ConversationAlertApiMapper {
    fun apply(
        apiListConversation: List<ConversationAlertApiResult?>?,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper): List<ConversationAlert> {
        val conversationAlertList = mutableListOf<ConversationAlert>()
        // A null alert element fails at the !! assertion, while a null actions list on an alert
        // becomes an empty actions list.
        apiListConversation?.forEach { alert ->
            conversationAlertList.add(ConversationAlert(
                id = alert!!.id,
                type = alert.type,
                title = alert.title,
                text = alert.text,
                iconUrl = alert.iconUrl,
                actions = conversationAlertActionsApiMapper.apply(alert.actions)))
        }

        return conversationAlertList
    }

}
