package com.fenlelia.messaging.core.confirmshare.data

import android.content.SharedPreferences
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * Remembers the conversations in which the confirmation was already shown, so it is shown once
 * per conversation.
 */
class ConfirmShareMessageDatasource(private val sharedPreferences: SharedPreferences) {

    fun isShown(request: ConversationRequest): Boolean = sharedPreferences.getBoolean(key(request), false)

    fun markAsShown(request: ConversationRequest) {
        sharedPreferences.edit().putBoolean(key(request), true).apply()
    }

    private fun key(request: ConversationRequest): String =
        PREFIX + (request.conversationId
            ?: listOfNotNull(request.itemType, request.itemId, request.partnerId).joinToString("_"))

    private companion object {
        const val PREFIX = "mc_confirm_share_message_shown_"
    }
}
