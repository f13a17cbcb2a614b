/*
 * Records through the demands repository when the notification permission modal was last shown,
 * running that single call inside execute.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase

class UpdateNotificationPermissionModalVisibleUseCase(
    private val repository: DemandsRepository
) : UseCase() {

    suspend operator fun invoke(){
        execute {
            repository.updateNotificationPermissionModalLastTimeShown()
        }
    }
}
