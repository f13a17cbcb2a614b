/*
 * Adapts the REST interface to the data source contract: the five arguments become one request
 * body, and only the flow URL of the answer is returned to the caller.
 */
package com.fenlelia.messaging.core.integration.data.datasource

import com.fenlelia.messaging.core.integration.data.datasource.dto.GetIntegrationAuthTokenRequest

/**
 * Asks the messaging API for an integration's flow page, authenticated for the user.
 */
class IntegrationAuthApiClient(private val integrationAuthApiRest: IntegrationAuthApiRest) : IntegrationAuthDataSource {
    /**
     * userId is sent twice, once in the path and once in the body.
     */
    override suspend fun getIntegrationFlowUrl(
        userId: String,
        itemId: String,
        itemType: String,
        partnerId: String,
        integrationName: String,
    ): String = integrationAuthApiRest.getIntegrationFlowUrl(
        userId,
        GetIntegrationAuthTokenRequest(userId, itemId, itemType, partnerId, integrationName),
    ).flowUrl
}
