/*
 * Fetches the integration provider list from the configuration agent and reports the outcome as a
 * Result instead of throwing.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.common.data.agent.ConfigurationAgent
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import java.util.concurrent.CancellationException

class IntegrationProviderList(
    private val configurationAgent: ConfigurationAgent
) {

    /**
     * Catching Throwable turns errors as well as exceptions into Result.failure.
     */
    suspend fun execute(): Result<List<IntegrationProvider>> = try {
        Result.success(configurationAgent.integrationProviderList())
    } catch (e: Throwable) {
        // Cancellation is propagated instead of being wrapped as a failure
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
