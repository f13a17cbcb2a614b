/*
 * Contract for building a provider from an integration, and for producing an updated provider from
 * an existing one combined with an integration.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.model.Integration
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

interface IntegrationProviderGenerator {
    fun createIntegrationProvider(integration: Integration): IntegrationProvider
    fun updateIntegrationProvider(
        integrationProvider: IntegrationProvider,
        integration: Integration
    ): IntegrationProvider
}
