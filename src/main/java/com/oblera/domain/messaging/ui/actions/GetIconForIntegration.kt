/*
 * Finds the icon for an integration by exact name match and returns the first matching entry's
 * icon, or null when the list is absent or nothing matches.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.ui.model.IntegrationIcon

class GetIconForIntegration(
    private val integrationIcons: List<IntegrationIcon>? = null
) {
    fun execute(integrationProviderName: String): Int? {
        integrationIcons ?: return null

        for ((integrationName, integrationIcon) in integrationIcons) {
            if (integrationProviderName == integrationName) {
                return integrationIcon
            }
        }

        return null
    }
}
