/*
 * Asks the repository which integration should be opened, passing its null straight through when
 * there is none.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.integration.data.datasource.OpenIntegrationRepository

class GetOpenIntegration(
    private val openIntegrationRepository: OpenIntegrationRepository
) {
    fun execute(): String? {
        return openIntegrationRepository.integrationToOpen()
    }
}
