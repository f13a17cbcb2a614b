/*
 * Checks an auto-reply configuration, fills in a default message and schedule range where needed,
 * and saves it through the API client under the current session's user id. The HTTP response comes
 * back wrapped in a Result. A range error, any other thrown exception and any API failure all
 * become a failed Result, except cancellation, which is rethrown.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.model.AutoReplyConfiguration
import com.oblera.domain.messaging.model.AutoReplyScheduleType
import com.oblera.domain.messaging.repositories.model.api.AutoReplyConfigurationApiRequest
import com.oblera.domain.messaging.repositories.source.autoreply.AutoReplyApiClient
import com.oblera.domain.messaging.utils.isNotNull
import java.util.concurrent.CancellationException
import retrofit2.Response

/**
 * Use case responsible for save auto reply configuration
 */
class SaveAutoReplyConfigurationUseCase internal constructor(
    private val autoReplyApiClient: AutoReplyApiClient,
    private val authenticatedAgent: AuthenticatedAgent,
    private val defaultAutoReplyMessage: String,
    private val defaultAutoReplyCustomScheduleRange: Int
) {
    /**
     * Every step runs inside runCatching, so a thrown InvalidCustomRange reaches the caller as a
     * failed Result and is never thrown to it.
     */
    suspend operator fun invoke(autoReplyConfiguration: AutoReplyConfiguration): Result<Response<Void>> {
        return runCatching {
            // The range is only checked when it is present and the schedule type is Custom. For
            // example, Custom with 0 or 100 fails, while Custom with 99 passes, and Immediate with
            // 500 passes.
            if (autoReplyConfiguration.customScheduleRangeInHours != null) {
                val customScheduledRangeInHours = autoReplyConfiguration.customScheduleRangeInHours!!.toInt()

                if (autoReplyConfiguration.scheduleType == AutoReplyScheduleType.Custom &&
                    customScheduledRangeInHours !in 1..99
                ) {
                    throw InvalidCustomRange()
                }
            }

            // A null, empty or whitespace-only message, such as "   ", is replaced by the injected
            // default message.
            val messageTitle: String? = autoReplyConfiguration.message?.takeIf {
                    it.isNotBlank()
                } ?: defaultAutoReplyMessage

            // Immediate always sends no range. Custom with a range sends that range. Any other
            // case, such as Custom without a range or a null schedule type, sends the injected
            // default range.
            val customScheduleRangeInHours: Int? = if (autoReplyConfiguration.scheduleType is AutoReplyScheduleType.Immediate) {
                null
            } else if (isNotNull(autoReplyConfiguration.customScheduleRangeInHours) &&
                autoReplyConfiguration.scheduleType is AutoReplyScheduleType.Custom
            ) {
                autoReplyConfiguration.customScheduleRangeInHours
            } else {
                defaultAutoReplyCustomScheduleRange
            }

            // The user id is read from the session on each call, not stored in the use case.
            autoReplyApiClient.saveAutoReplyConfig(
                userId = authenticatedAgent.getSessionMessaging().id,
                autoReplyConfigurationApiRequest = AutoReplyConfigurationApiRequest(
                    autoReplyEnabled = autoReplyConfiguration.enabled,
                    autoReplyTitle = messageTitle,
                    scheduleType = mapScheduleTypeToString(autoReplyConfiguration.scheduleType),
                    customScheduleRangeInHours = customScheduleRangeInHours
                )
            )
        }.onFailure {
            // Cancellation must propagate instead of being wrapped in a failed Result
            if (it is CancellationException) throw it
        }
    }

    /**
     * Null and Immediate both map to "immediate". Every other schedule type maps to "custom".
     */
    private fun mapScheduleTypeToString(scheduleType: AutoReplyScheduleType?): String {
        return when (scheduleType) {
            AutoReplyScheduleType.Immediate, null -> "immediate"
            else -> "custom"
        }
    }
}
