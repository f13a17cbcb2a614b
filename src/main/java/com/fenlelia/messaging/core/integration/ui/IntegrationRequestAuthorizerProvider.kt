/*
 * Keeps a map from integration name to request authorizer, plus an optional fallback authorizer.
 * Lookups try the named entry first and then the fallback, and both setters return this provider
 * so calls can be chained.
 */
package com.fenlelia.messaging.core.integration.ui

import java.util.HashMap

class IntegrationRequestAuthorizerProvider(
    private val integrationsRequestAuthorizer: HashMap<String, IntegrationRequestAuthorizer> = HashMap(),
    private var defaultIntegrationRequestAuthorizer: IntegrationRequestAuthorizer? = null
) {
    /**
     * A null or unknown name finds no map entry, so the default is returned, and that default may
     * itself be null.
     */
    fun getRequestAuthorizer(integrationName: String?): IntegrationRequestAuthorizer? =
        integrationsRequestAuthorizer[integrationName] ?: defaultIntegrationRequestAuthorizer

    fun addIntegrationRequestAuthorizer(
        integrationName: String,
        integrationRequestAuthorizer: IntegrationRequestAuthorizer
    ) = apply {
        integrationsRequestAuthorizer[integrationName] = integrationRequestAuthorizer
    }

    fun setDefaultIntegrationRequestAuthorizer(integrationRequestAuthorizer: IntegrationRequestAuthorizer) = apply {
        defaultIntegrationRequestAuthorizer = integrationRequestAuthorizer
    }
}
