/*
 * Merges configured integrations with the providers given at construction and returns one list in
 * configuration order. Each integration is matched by name: every existing provider with that name
 * is refreshed through the generator. An integration with no match gets a newly created provider.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.model.Integration
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

class UpdateIntegrationProviderList(
    private val integrationProviders: List<IntegrationProvider>? = null,
    private val generator: IntegrationProviderGenerator
) {

    fun execute(configurationIntegrations: List<Integration>): List<IntegrationProvider> {
        val list = ArrayList<IntegrationProvider>()
        for (integration in configurationIntegrations) {
            // Example: configured [a, b] with existing [b] gives [created a, updated b]; a null
            // existing list creates all of them.
            var integrationProvider = false
            this.integrationProviders?.forEach { item ->
                if (item.name == integration.name) {
                    list.add(generator.updateIntegrationProvider(item, integration))
                    integrationProvider = true
                }
            }

            if (!integrationProvider) {
                list.add(generator.createIntegrationProvider(integration))
            }
        }
        return list
    }
}
