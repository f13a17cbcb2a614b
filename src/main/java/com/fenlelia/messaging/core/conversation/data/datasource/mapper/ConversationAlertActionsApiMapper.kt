/*
 * Converts a nullable list of API alert actions into ConversationAlertAction objects by copying
 * id, type, url, text and presentationStyle one to one; a null list gives an empty list.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationAlertActionApiResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

class ConversationAlertActionsApiMapper() {
    fun apply(apiListActions: List<ConversationAlertActionApiResult?>?): List<ConversationAlertAction> {
        val actionsList = mutableListOf<ConversationAlertAction>()
        // Each element must be non-null, because the !! on it throws a NullPointerException for a
        // null entry.
        apiListActions?.forEach { action ->
            actionsList.add(
                ConversationAlertAction(
                    id = action!!.id,
                    type = action.type,
                    url = action.url,
                    text = action.text,
                    presentationStyle = action.presentationStyle
                )
            )
        }

        return actionsList
    }
}
