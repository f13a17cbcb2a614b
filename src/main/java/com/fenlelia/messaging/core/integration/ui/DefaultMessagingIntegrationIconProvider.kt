/*
 * Supplies no custom integration icons and returns null rather than an empty list.
 */
package com.fenlelia.messaging.core.integration.ui

import com.oblera.domain.messaging.ui.model.IntegrationIcon

internal class DefaultMessagingIntegrationIconProvider : MessagingIntegrationIconProvider {
    override fun getIntegrationIcons(): List<IntegrationIcon>? {
        return null
    }
}
