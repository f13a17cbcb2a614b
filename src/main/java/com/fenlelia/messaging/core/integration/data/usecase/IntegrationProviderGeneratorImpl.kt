/*
 * Builds MessagingIntegrationProvider objects from configuration Integration data, either as new
 * providers or by refreshing an existing one. Both paths copy the display fields from the
 * Integration. Both also ask getIconForIntegration for a client icon, keyed by the provider name.
 * The update path also keeps the existing provider's name and the runtime class of its
 * provideIntegrationFragment value, so the fragment type is kept when the configuration is
 * refreshed.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.attachment.ui.MessagingIntegrationProvider
import com.fenlelia.messaging.core.integration.data.model.Integration
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

internal class IntegrationProviderGeneratorImpl(
    private val getIconForIntegration: GetIconForIntegration
) : IntegrationProviderGenerator {

    /**
     * The name comes from the existing provider rather than the Integration;
     * UpdateIntegrationProviderList only pairs them when the names are equal.
     */
    override fun updateIntegrationProvider(
        integrationProvider: IntegrationProvider,
        integration: Integration
    ): IntegrationProvider {
        return MessagingIntegrationProvider(
            iconUrl = integration.iconUrl,
            customClientIcon = getIconForIntegration.execute(integrationProvider.name),
            name = integrationProvider.name,
            displayName = integration.displayName,
            isHtml = integration.isHtml,
            initialCtaText = integration.initialCtaText,
            style = integration.style,
            presentationStyle = integration.presentationStyle,
            fragment = integrationProvider.provideIntegrationFragment::class.java
        )
    }

    /**
     * No fragment argument is passed, so the constructor's default for that parameter applies.
     */
    override fun createIntegrationProvider(integration: Integration): IntegrationProvider {
        return MessagingIntegrationProvider(
            iconUrl = integration.iconUrl,
            customClientIcon = getIconForIntegration.execute(integration.name),
            name = integration.name,
            displayName = integration.displayName,
            isHtml = integration.isHtml,
            initialCtaText = integration.initialCtaText,
            style = integration.style,
            presentationStyle = integration.presentationStyle
        )
    }
}
