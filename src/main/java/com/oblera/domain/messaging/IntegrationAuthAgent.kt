/*
 * Requests an integration authorization flow and maps the repository response to IntegrationAuth
 * through integrationAuthMapper. The call runs inside authenticatedAgent's session.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.model.IntegrationAuth
import com.oblera.domain.messaging.model.IntegrationAuthMapper
import com.oblera.domain.messaging.repositories.repository.IntegrationAuthRepository
import com.oblera.domain.messaging.repositories.source.integration.request.GetIntegrationAuthTokenRequest

import io.reactivex.Observable

class IntegrationAuthAgent(
        private val integrationAuthRepository: IntegrationAuthRepository,
        private val integrationAuthMapper: IntegrationAuthMapper,
        private val authenticatedAgent: AuthenticatedAgent
) {

    /**
     * The session id is passed twice: once as the repository argument and once inside the request
     * built by GetIntegrationAuthTokenRequest.create.
     */
    fun getIntegrationFlowUrl(itemId: String, itemType: String, partnerId: String, integrationName: String): Observable<IntegrationAuth> =
            authenticatedAgent.executeWithSession { hlSession ->
                integrationAuthRepository.getIntegrationFlowUrl(hlSession.id,
                        GetIntegrationAuthTokenRequest.create(hlSession.id, itemId, itemType, partnerId, integrationName)).map(integrationAuthMapper)
            }

}
