package com.oblera.domain.messaging.ui.integration

/**
 * This class identifies which {@link IntegrationRequestAuthorizer} we must use for an integration.
 *
 * An {@link IntegrationRequestAuthorizer} can be added for each integration name, and a default
 * {@link IntegrationRequestAuthorizer} can be set, which is used for every integration that
 * has no specific {@link IntegrationRequestAuthorizer} assigned.
 */
class IntegrationRequestAuthorizerProvider(private val integrationsRequestAuthorizer: HashMap<String, IntegrationRequestAuthorizer> = HashMap(), private var defaultIntegrationRequestAuthorizer: IntegrationRequestAuthorizer? = null) {

    /**
     * A null or unregistered name falls back to the default authorizer; null is returned only when
     * neither is set.
     */
    fun getRequestAuthorizer(integrationName: String?): IntegrationRequestAuthorizer? =
            integrationsRequestAuthorizer[integrationName] ?: defaultIntegrationRequestAuthorizer

    /**
     * A second call with the same name replaces the earlier authorizer. Returns this so calls can
     * be chained.
     */
    fun addIntegrationRequestAuthorizer(integrationName: String, integrationRequestAuthorizer: IntegrationRequestAuthorizer): IntegrationRequestAuthorizerProvider {
        integrationsRequestAuthorizer[integrationName] = integrationRequestAuthorizer
        return this
    }

    /**
     * Replaces any earlier default. Returns this so it can be chained with the add calls.
     */
    fun setDefaultIntegrationRequestAuthorizer(integrationRequestAuthorizer: IntegrationRequestAuthorizer): IntegrationRequestAuthorizerProvider {
        defaultIntegrationRequestAuthorizer = integrationRequestAuthorizer
        return this
    }
}
