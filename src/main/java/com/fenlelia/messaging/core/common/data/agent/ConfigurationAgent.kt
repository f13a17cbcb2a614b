package com.fenlelia.messaging.core.common.data.agent

import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.repositories.repository.ConfigurationRepository
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.UpdateIntegrationProviderList

/**
 * The messaging configuration of the logged-in user (the repository keeps it while it is fresh)
 * and the integration providers it enables.
 */
class ConfigurationAgent(
    private val configurationRepository: ConfigurationRepository,
    private val updateIntegrationProviderList: UpdateIntegrationProviderList,
    private val getUserId: GetUserIdUseCase,
) {
    suspend fun configuration(): Configuration = configurationRepository.getConfiguration(getUserId())

    suspend fun integrationProviderList(): List<IntegrationProvider> =
        updateIntegrationProviderList.execute(configuration().integrations)
}
