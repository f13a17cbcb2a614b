package com.fenlelia.messaging.core.integration.data.datasource

/**
 * Keeps the integration that is to open when the conversation comes back (null: none).
 */
interface OpenIntegrationDataSource {
    fun integrationToOpen(): String?

    fun persistIntegrationToOpen(integrationToOpen: String?)
}
