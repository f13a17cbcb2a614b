package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * What the host app does when the user clicks the link of an integration message whose presentation style is
 * "custom" (the others open the integration's web view): integrationFlow is the flow's URL,
 * integrationCallback the URL the flow returns to.
 */
interface MessagingIntegrationMessageClickedProvider {
    fun onIntegrationMessageLinkClicked(
        context: Context,
        integrationName: String,
        integrationFlow: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    )
}
