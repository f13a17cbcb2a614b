package com.fenlelia.messaging.core.integration.ui

import com.fenlelia.messaging.core.conversation.ui.model.IntegrationIcon

internal class DefaultMessagingIntegrationIconProvider : MessagingIntegrationIconProvider {
    /**
     * Returns null rather than an empty list when there are no custom icons.
     */
    override fun getIntegrationIcons(): List<IntegrationIcon>? {
        return null
    }
}
