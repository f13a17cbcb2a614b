/*
 * Returns the first integration whose name exactly equals the given one, or null when none does.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.model.Integration

class GetIntegrationByName {
    fun execute(integrationName: String, integrations: List<Integration>): Integration? {
        return integrations.firstOrNull { it.name == integrationName }
    }
}
