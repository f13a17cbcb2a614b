/*
 * Checks an auto-reply configuration and sends it to the API for the current user, returning the
 * HTTP response in a Result. A disabled configuration is always sent as "immediate" with null
 * timeframes. A timeframe schedule with no non-null day entries fails with
 * EmptyTimeframesException before any request is made.
 */
package com.fenlelia.messaging.core.autoreply.data.usecase

import com.fenlelia.messaging.core.autoreply.data.datasource.AutoReplyApiClient
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyConfiguration
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.autoreply.data.model.Timeframes
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiRequest
import java.util.concurrent.CancellationException
import retrofit2.Response

class SaveAutoReplyConfigurationUseCase(
    private val autoReplyApiClient: AutoReplyApiClient,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val defaultAutoReplyMessage: String
) {

    @Suppress("ReturnCount")
    suspend operator fun invoke(config: AutoReplyConfiguration): Result<Response<Void>> {
        return try {
            val scheduleType = if (config.enabled) config.scheduleType else AutoReplyScheduleType.IMMEDIATE

            // Days mapped to null are not counted. For example, a map holding only null values
            // gives an empty map, which fails the TIMEFRAME check below.
            val daysOfTheWeek = config.timeframes
                ?.daysOfTheWeek
                .orEmpty()
                .filterValues { it != null }

            // Timeframes are sent only for TIMEFRAME schedules. They are sent as given, since the
            // filtered day map is used only for the check.
            val timeframes: Timeframes? = config.timeframes.takeIf {
                scheduleType == AutoReplyScheduleType.TIMEFRAME
            }

            if (scheduleType == AutoReplyScheduleType.TIMEFRAME && daysOfTheWeek.isEmpty()) {
                return Result.failure(EmptyTimeframesException())
            }

            // The user id is looked up only after the checks pass. A null or blank message is
            // replaced by defaultAutoReplyMessage.
            Result.success(
                autoReplyApiClient.saveAutoReplyConfig(
                    userId = getUserIdUseCase(),
                    autoReplyConfigurationApiRequest = AutoReplyConfigurationApiRequest(
                        enabled = config.enabled,
                        message = config.message.orEmpty().ifBlank { defaultAutoReplyMessage },
                        scheduleType = mapScheduleTypeToString(scheduleType),
                        timeframes = timeframes
                    )
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * A null schedule type, such as an enabled config with no type set, is sent as "immediate".
     */
    private fun mapScheduleTypeToString(scheduleType: AutoReplyScheduleType?): String = when (scheduleType) {
        AutoReplyScheduleType.IMMEDIATE, null -> "immediate"
        else -> "timeframe"
    }
}
