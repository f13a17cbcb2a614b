package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff

/**
 * A button of a conversation alert: its text, the link it opens and how the link is presented
 * ("custom" goes to the host app, anything else to the web view).
 */
data class ConversationAlertAction(
    val id: String,
    val type: String?,
    val url: String?,
    val text: String?,
    val presentationStyle: String?
) : Diff<ConversationAlertAction> {

    override fun areItemsTheSame(newItem: ConversationAlertAction): Boolean = id == newItem.id

    override fun areContentsTheSame(newItem: ConversationAlertAction): Boolean = this == newItem
}
