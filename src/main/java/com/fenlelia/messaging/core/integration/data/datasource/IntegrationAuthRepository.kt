/*
 * Passes flow-page requests straight to its data source with the arguments unchanged; nothing is
 * caught here, so a failure the source throws reaches the caller.
 */
package com.fenlelia.messaging.core.integration.data.datasource

/**
 * The flow pages of third-party integrations.
 */
class IntegrationAuthRepository(private val dataSource: IntegrationAuthDataSource) {
    suspend fun getIntegrationFlowUrl(
        userId: String,
        itemId: String,
        itemType: String,
        partnerId: String,
        integrationName: String,
    ): String = dataSource.getIntegrationFlowUrl(userId, itemId, itemType, partnerId, integrationName)
}
