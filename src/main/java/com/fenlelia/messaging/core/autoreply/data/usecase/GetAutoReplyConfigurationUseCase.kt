/*
 * Loads the current user's auto-reply settings and turns the API response into an
 * AutoReplyConfiguration wrapped in a Result. The user id is resolved first and then passed to the
 * API client. Any error other than cancellation becomes Result.failure.
 */
package com.fenlelia.messaging.core.autoreply.data.usecase

import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiClient
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyConfiguration
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import java.util.concurrent.CancellationException

class GetAutoReplyConfigurationUseCase(
    private val autoReplyApiClient: AutoReplyApiClient,
    private val getUserIdUseCase: GetUserIdUseCase
) {

    suspend operator fun invoke(): Result<AutoReplyConfiguration> = try {
        val userId = getUserIdUseCase()
        val apiResponse = autoReplyApiClient.getAutoReplyConfig(userId)
        // Only the exact strings "immediate" and "timeframe" are recognised. Any other schedule
        // value becomes a null scheduleType rather than a failure.
        Result.success(
            AutoReplyConfiguration(
                enabled = apiResponse.enabled,
                message = apiResponse.message,
                scheduleType = when (apiResponse.scheduleType) {
                    "immediate" -> AutoReplyScheduleType.IMMEDIATE
                    "timeframe" -> AutoReplyScheduleType.TIMEFRAME
                    else -> null
                },
                timeframes = apiResponse.timeframes
            )
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of turning
        // into a failed Result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
