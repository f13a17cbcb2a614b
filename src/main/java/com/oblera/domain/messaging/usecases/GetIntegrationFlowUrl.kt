/*
 * Asks the auth agent for the integration flow URL of an item, partner and integration name. Each
 * emission goes through the display mapper, which produces the emitted String.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.DisplayIntegrationAuthMapper
import com.oblera.domain.messaging.agent.IntegrationAuthAgent

import io.reactivex.Observable

class GetIntegrationFlowUrl(
    private val integrationAuthAgent: IntegrationAuthAgent,
    private val displayIntegrationAuthMapper: DisplayIntegrationAuthMapper
) {
    fun execute(itemId: String, itemType: String, partnerId: String, integrationName: String): Observable<String> =
        integrationAuthAgent.getIntegrationFlowUrl(itemId, itemType, partnerId, integrationName)
            .map(displayIntegrationAuthMapper)
}
