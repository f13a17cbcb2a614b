/*
 * Finds the first context whose integration name matches exactly; null entries in the list never
 * match, and null is returned when nothing matches.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.model.IntegrationContext

class GetIntegrationContextByName {
    fun execute(
        integrationName: String,
        integrationContextList: List<IntegrationContext?>
    ): IntegrationContext? {
        return integrationContextList.firstOrNull { it?.integrationName == integrationName }
    }
}
