/*
 * Fetches the auto-reply configuration for the current messaging session and maps the API response
 * into the domain model. Any failure is returned as a Result instead of being thrown.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.model.AutoReplyConfiguration
import com.oblera.domain.messaging.model.AutoReplyScheduleType
import com.oblera.domain.messaging.repositories.source.autoreply.AutoReplyApiClient

import java.util.concurrent.CancellationException

class GetAutoReplyConfigurationUseCase(
    private val autoReplyApiClient: AutoReplyApiClient,
    private val authenticatedAgent: AuthenticatedAgent,
) {
    suspend operator fun invoke(): Result<AutoReplyConfiguration> {
        return try {
            // The session id is read inside the try, so a failure to get the session also ends up
            // as Result.failure.
            val response = autoReplyApiClient.getAutoReplyConfig(authenticatedAgent.getSessionMessaging().id)
            Result.success(
                AutoReplyConfiguration(
                    isEnabled = response.enabled,
                    message = response.message,
                    scheduleType = when (response.scheduleType) {
                        // Only the exact string "immediate" maps to Immediate. Any other non-null
                        // value, including unknown ones, is treated as Custom.
                        null -> null
                        "immediate" -> AutoReplyScheduleType.Immediate
                        else -> AutoReplyScheduleType.Custom
                    },
                    customScheduleRangeInHours = response.customScheduleRangeInHours
                )
            )
        } catch (e: Throwable) {
            // Cancellation must propagate to the calling coroutine
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
