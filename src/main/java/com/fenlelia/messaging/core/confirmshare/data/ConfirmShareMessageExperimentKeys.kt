package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * The names of the experiment that asks the user to confirm before sharing a phone number.
 */
object ConfirmShareMessageExperimentKeys {
    const val FEATURE = "senza_paura"

    /** One entity per user and conversation (by server id, else by item and partner). */
    fun buildEntityId(userId: String, request: ConversationRequest): String {
        val conversation = request.conversationId
            ?: listOfNotNull(request.itemType, request.itemId, request.partnerId).joinToString("_")
        return "${userId}_$conversation"
    }
}
