/*
 * Suspends to fetch the configuration from ConfigurationAgent and wraps the outcome in a Result,
 * so thrown errors become failures instead of exceptions.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.common.data.agent.ConfigurationAgent
import com.fenlelia.messaging.core.common.data.model.Configuration
import java.util.concurrent.CancellationException

class GetConfiguration(
    private val configurationAgent: ConfigurationAgent
) {
    suspend fun execute(): Result<Configuration> {
        return try {
            // Throwable is caught, so Errors as well as Exceptions from the agent end up as a
            // failed Result.
            Result.success(configurationAgent.configuration())
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being wrapped as a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
