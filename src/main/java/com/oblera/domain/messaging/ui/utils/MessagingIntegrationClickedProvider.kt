/*
 * Callback contract for clicks on an integration, with an overload that also carries a
 * conversation request.
 */
package com.oblera.domain.messaging.ui.utils

import android.content.Context

import com.oblera.domain.messaging.repositories.source.ConversationRequest

interface MessagingIntegrationClickedProvider {
    fun onIntegrationClicked(
        context: Context,
        integrationName: String,
        integrationId: String?,
        integrationCallback: String
    )

    /**
     * The default body discards request and delegates to the four-argument method, so implementing
     * that one alone handles both call forms.
     */
    fun onIntegrationClicked(
        context: Context,
        integrationName: String,
        integrationId: String?,
        integrationCallback: String,
        request: ConversationRequest? = null
    ) = onIntegrationClicked(
        context,
        integrationName,
        integrationId,
        integrationCallback
    )
}
