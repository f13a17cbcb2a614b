/*
 * Asks the repository to update the last time the push notification permission bottom sheet was
 * shown, the value the visibility use case reads back.
 */
package com.fenlelia.lantevex.home.domain.usecase

import com.fenlelia.lantevex.home.data.PushNotificationsBottomSheetShownRepository
import com.fenlelia.realestate.domain.UseCase

class UpdateRequestPushNotificationsLastTimeShownUseCase(
    private val repository: PushNotificationsBottomSheetShownRepository
) : UseCase() {

    fun execute() {
        repository.updateNotificationPermissionBottomSheetLastTimeShown()
    }
}
