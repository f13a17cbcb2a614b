/*
 * Looks up the icon value for a provider name by exact match; gives null when no icon list was
 * supplied or nothing matches.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.oblera.domain.messaging.ui.model.IntegrationIcon

class GetIconForIntegration(
    private val integrationIcons: List<IntegrationIcon>? = null
) {
    fun execute(integrationProviderName: String): Int? {
        return integrationIcons?.firstOrNull { integrationProviderName == it.integrationName }?.integrationIcon
    }
}
