/*
 * Fetches the integration flow URL for the current user and wraps the outcome in a Result, so
 * callers handle failures as values while coroutine cancellation still propagates.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthRepository

import java.util.concurrent.CancellationException

import kotlin.Result

class GetIntegrationFlowUrl(
    private val integrationAuthRepository: IntegrationAuthRepository,
    private val getUserIdUseCase: GetUserIdUseCase
) {
    suspend fun execute(
        itemId: String,
        itemType: String,
        partnerId: String,
        integrationName: String
    ): Result<String> {
        return try {
            // The user id is resolved first, as the first argument, so a failure while getting it
            // is caught and wrapped the same way as a repository failure.
            Result.success(
                integrationAuthRepository.getIntegrationFlowUrl(
                    getUserIdUseCase(),
                    itemId,
                    itemType,
                    partnerId,
                    integrationName
                )
            )
        } catch (e: Throwable) {
            // Cancellation must propagate instead of being wrapped as a failure
            if (e is CancellationException) {
                throw e
            }
            // Because Throwable is caught, Errors as well as Exceptions come back as failures
            // instead of being thrown.
            Result.failure(e)
        }
    }
}
