/*
 * Removes the draft with the given property id. It also resets the user notification counter and
 * clears both draft badge flags, running every step in one execute block.
 */
package com.fenlelia.realestate.pta.domain.usecases

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.drafts.domain.DraftBadgesRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUserNotificationCounterUseCase

class RemoveDraftUseCase(
    private val draftRepository: DraftRepository,
    private val saveUserNotificationCounterUseCase: SaveUserNotificationCounterUseCase,
    private val draftBadgesRepository: DraftBadgesRepository
) : UseCase() {

    suspend fun removeDraft(propertyId: String): Unit = execute {

        // Steps run in this order. The counter is reset before the draft is removed, and an
        // exception in any step skips the steps after it.
        saveUserNotificationCounterUseCase.resetNotificationCounter()
        draftRepository.removeDraft(propertyId)
        draftBadgesRepository.removeBottomBarBadgeShown()
        draftBadgesRepository.removeMyAdsBadgeShown()
    }
}
