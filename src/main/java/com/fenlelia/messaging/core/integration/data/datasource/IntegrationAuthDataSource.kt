package com.fenlelia.messaging.core.integration.data.datasource

/**
 * Where the page that starts a third-party integration (for a conversation's item and partner)
 * is asked for.
 */
interface IntegrationAuthDataSource {
    suspend fun getIntegrationFlowUrl(
        userId: String,
        itemId: String,
        itemType: String,
        partnerId: String,
        integrationName: String,
    ): String
}
