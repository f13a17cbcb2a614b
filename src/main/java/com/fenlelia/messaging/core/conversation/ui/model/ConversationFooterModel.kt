package com.fenlelia.messaging.core.conversation.ui.model

import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * The footer row shown under the messages while the partner is typing, for the conversation of
 * the request.
 */
data class ConversationFooterModel(
    val request: ConversationRequest,
) : Diff<ConversationFooterModel> {

    override fun areItemsTheSame(newItem: ConversationFooterModel): Boolean = true

    override fun areContentsTheSame(newItem: ConversationFooterModel): Boolean = this == newItem
}
