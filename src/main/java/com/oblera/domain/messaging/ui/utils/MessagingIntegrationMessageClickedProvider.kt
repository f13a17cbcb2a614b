/*
 * Callback contract for clicks on an integration message link, with an overload that also carries
 * a conversation request.
 */
package com.oblera.domain.messaging.ui.utils

import android.content.Context

import com.oblera.domain.messaging.repositories.source.ConversationRequest

interface MessagingIntegrationMessageClickedProvider {
    fun onIntegrationMessageLinkClicked(
        context: Context,
        integrationName: String,
        integrationId: String?,
        integrationCallback: String
    )

    /**
     * The default body discards request and delegates to the four-argument method, so overriding
     * that one alone covers both forms.
     */
    fun onIntegrationMessageLinkClicked(
        context: Context,
        integrationName: String,
        integrationId: String?,
        integrationCallback: String,
        request: ConversationRequest? = null
    ) = onIntegrationMessageLinkClicked(
        context,
        integrationName,
        integrationId,
        integrationCallback
    )
}
