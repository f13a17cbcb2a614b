/*
 * Records which integration should open next by passing the value to the repository; clear stores
 * null instead.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationRepository

class PersistOpenIntegration(
    private val openIntegrationRepository: OpenIntegrationRepository
) {

    fun execute(integrationToOpen: String?) {
        openIntegrationRepository.persistIntegrationToOpen(integrationToOpen)
    }

    fun clear() {
        execute(null)
    }
}
