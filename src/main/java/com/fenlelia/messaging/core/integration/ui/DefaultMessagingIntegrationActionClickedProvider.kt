/*
 * Default handler for integration action clicks: parses integrationFlow as a Uri and opens it with
 * an ACTION_VIEW intent, ignoring the name, callback and conversation request.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

public open class DefaultMessagingIntegrationActionClickedProvider :
    MessagingIntegrationActionClickedProvider {

    override fun onIntegrationActionClicked(
        context: Context,
        integrationName: String,
        integrationFlow: String?,
        integrationCallback: String,
        conversationRequest: ConversationRequest?
    ) {
        // When no installed app can view the link, the click is dropped silently; other
        // startActivity exceptions still propagate.
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(integrationFlow))
            )
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link.
        }
    }
}
