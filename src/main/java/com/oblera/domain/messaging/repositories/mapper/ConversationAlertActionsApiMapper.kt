/*
 * Maps API alert actions one to one into ConversationAlertAction objects, copying every field; a
 * null input list yields an empty list.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.model.ConversationAlertAction
import com.oblera.domain.messaging.repositories.model.api.ConversationAlertActionApiResult

class ConversationAlertActionsApiMapper {

    fun apply(apiListActions: List<ConversationAlertActionApiResult>?):
            List<ConversationAlertAction> = apiListActions
            ?.map { ConversationAlertAction(it.id, it.type, it.url, it.text,
                    it.presentationStyle) }.orEmpty()

}
