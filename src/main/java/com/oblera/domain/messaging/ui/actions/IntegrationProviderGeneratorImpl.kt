/*
 * Builds MessagingIntegrationProvider instances from an Integration's settings, with the icon
 * looked up by name through GetIconForIntegration. Updating keeps the existing provider's name and
 * its fragment's class and takes every other display field from the new Integration. Creating uses
 * only the Integration and passes no fragment class.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.action.IntegrationProviderGenerator
import com.oblera.domain.messaging.model.Integration
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingIntegrationProvider

class IntegrationProviderGeneratorImpl(private val getIconForIntegration: GetIconForIntegration) : IntegrationProviderGenerator {
    /**
     * The icon lookup and the name both use integrationProvider.name, not integration.name, so an
     * updated provider keeps the identity of the one it replaces.
     */
    override fun updateIntegrationProvider(integrationProvider: IntegrationProvider, integration: Integration): IntegrationProvider {
        return MessagingIntegrationProvider(integration.iconUrl, getIconForIntegration.execute(integrationProvider.name),
                integrationProvider.name, integration.displayName, integration.isHtml, integration.initialCtaText, integration.style,
                integration.presentationStyle, integrationProvider.provideIntegrationFragment.javaClass)
    }

    override fun createIntegrationProvider(integration: Integration): IntegrationProvider {
        return MessagingIntegrationProvider(integration.iconUrl, getIconForIntegration.execute(integration.name),
                integration.name, integration.displayName, integration.isHtml, integration.initialCtaText, integration.style,
                integration.presentationStyle)
    }
}
