/*
 * Converts API conversation alerts into ConversationAlert objects, copying the plain fields and
 * handing each alert's actions to the ConversationAlertActionsApiMapper that the caller passes in
 * on every call.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.model.ConversationAlert
import com.oblera.domain.messaging.repositories.model.api.ConversationAlertApiResult

class ConversationAlertApiMapper {

    fun apply(apiListConversation: List<ConversationAlertApiResult>?,
              conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper): List<ConversationAlert> =
            apiListConversation
                    ?.map {
                        // A null alert list gives an empty result, and an alert with null actions
                        // gets an empty action list.
                        ConversationAlert(it.id,
                                it.type,
                                it.title,
                                it.text,
                                it.iconUrl,
                                conversationAlertActionsApiMapper.apply(it.actions))
                    }
                    .orEmpty()

}
