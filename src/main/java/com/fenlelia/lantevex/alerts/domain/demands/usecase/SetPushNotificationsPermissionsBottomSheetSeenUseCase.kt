package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase

/**
 * Use case to mark the push notification permission modal as seen.
 *
 * @property repository Repository for demand-related data access.
 */
class SetPushNotificationsPermissionsBottomSheetSeenUseCase(
    private val repository: DemandsRepository
) : UseCase() {

    /**
     * Executes the use case asynchronously to mark the modal as seen.
     */
    suspend fun execute() {
        // This stores the value the visibility checks read back. While it is unset, they always
        // return true.
        repository.updateNotificationPermissionModalLastTimeShown()
    }
}
