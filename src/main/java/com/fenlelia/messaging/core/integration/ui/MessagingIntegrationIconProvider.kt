package com.fenlelia.messaging.core.integration.ui

import com.oblera.domain.messaging.ui.model.IntegrationIcon

/**
 * The host app's own icons for integrations; null keeps the SDK's.
 */
interface MessagingIntegrationIconProvider {
    fun getIntegrationIcons(): List<IntegrationIcon>?
}
