package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

/**
 * The screen that opens an integration's web flow (the conversation), or tells that the
 * integration could not be authorized.
 */
interface IntegrationClickUi {
    fun showIntegrationFragment(
        integrationProvider: IntegrationProvider,
        integrationName: String,
        integrationFlow: String?,
        integrationCallback: String,
        integrationActionLabel: String? = null
    )

    fun showIntegrationAuthError()
}
