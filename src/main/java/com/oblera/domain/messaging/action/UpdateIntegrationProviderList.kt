/*
 * Builds the provider list for the configured integrations by matching existing providers by name.
 * The generator updates each matching provider and creates a new one for an integration with no
 * match. The result follows the order of configurationIntegrations, and existing providers that
 * match no integration are left out.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.model.Integration
import com.oblera.domain.messaging.model.IntegrationProvider

class UpdateIntegrationProviderList(
    private val integrationProviders: List<IntegrationProvider>? = null,
    private val generator: IntegrationProviderGenerator
) {

    fun execute(configurationIntegrations: List<Integration>): List<IntegrationProvider> {
        val result = mutableListOf<IntegrationProvider>()
        configurationIntegrations.forEach { integration ->
            var isNew = true
            // Each provider with the same name yields its own updated entry, so duplicate names
            // give duplicate results. A null provider list makes every integration new.
            integrationProviders?.forEach { currentProvider ->
                if (currentProvider.name == integration.name) {
                    val updatedIntegrationProvider =
                        generator.updateIntegrationProvider(currentProvider, integration)
                    result.add(updatedIntegrationProvider)
                    isNew = false
                }
            }
            if (isNew) {
                val integrationProvider =
                    generator.createIntegrationProvider(integration)
                result.add(integrationProvider)
            }
        }
        return result
    }

}
