/*
 * Deletes a draft by property id and clears related state inside one execute call: it resets the
 * user notification counter, removes the draft, then clears the stored shown flags for both the
 * bottom bar and my ads badges.
 */
package com.zalsafen.lantevex.pta.insert.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUserNotificationCounterUseCase

class RemoveDraftUseCase(
    private val draftRepository: DraftRepository,
    private val saveUserNotificationCounterUseCase: SaveUserNotificationCounterUseCase,
    private val setDraftBadgesShownUseCase: SetDraftBadgesShownUseCase
) : UseCase() {

    suspend fun removeDraft(propertyId: String) {
        execute {
            saveUserNotificationCounterUseCase.resetNotificationCounter()
            draftRepository.removeDraft(propertyId)
            setDraftBadgesShownUseCase.removeBottomBarBadgeShown()
            setDraftBadgesShownUseCase.removeMyAdsBadgeShown()
        }
    }
}
