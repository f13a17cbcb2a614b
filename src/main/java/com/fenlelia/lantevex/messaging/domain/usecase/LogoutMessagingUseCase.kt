/*
 * Runs MessagingLogoutRepository.logout inside the inherited execute helper, so callers end
 * messaging through this use case.
 */
package com.fenlelia.lantevex.messaging.domain.usecase

import com.fenlelia.lantevex.messaging.domain.repository.MessagingLogoutRepository
import com.fenlelia.realestate.domain.UseCase

/**
 * Sign out from messaging.
 */
class LogoutMessagingUseCase(
    private val messagingLogoutRepository: MessagingLogoutRepository
) : UseCase() {

    suspend fun logout() {
        execute {
            messagingLogoutRepository.logout()
        }
    }
}
