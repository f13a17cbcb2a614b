/*
 * Holds what saving a draft needs (the draft repository, the notification counter use case and the
 * draft badge use case), but defines no methods of its own beyond what UseCase gives it.
 */
package com.zalsafen.lantevex.pta.insert.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUserNotificationCounterUseCase

class SaveDraftUseCase(
    private val draftRepository: DraftRepository,
    private val saveUserNotificationCounterUseCase: SaveUserNotificationCounterUseCase,
    private val setDraftBadgesShownUseCase: SetDraftBadgesShownUseCase
) : UseCase() {

}
