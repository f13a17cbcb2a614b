package com.fenlelia.messaging.core.common.ui.utils

import android.view.View
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel

/**
 * Given by the host app: the header (info area) shown above a conversation, and what a click on
 * it does.
 */
interface ConversationHeaderProvider {

    suspend fun provideConversationHeaderModel(
        conversationItem: ConversationItem?,
        conversationId: String?,
        partnerId: String?
    ): ConversationHeaderModel?

    fun onHeaderClicked(view: View?, conversationHeaderModel: ConversationHeaderModel?)
}
