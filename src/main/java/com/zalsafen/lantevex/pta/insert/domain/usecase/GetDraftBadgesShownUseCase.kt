/*
 * Asks the draft badge repository whether the bottom bar badge and the my ads badge were already
 * shown, running each query through execute.
 */
package com.zalsafen.lantevex.pta.insert.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.drafts.domain.DraftBadgesRepository

class GetDraftBadgesShownUseCase(
    private val draftBadgesRepository: DraftBadgesRepository
) : UseCase() {

    suspend fun wasBottomBarBadgeShown() =
        execute { draftBadgesRepository.wasBottomBarBadgeShown() }

    suspend fun wasMyAdsBadgeShown() =
        execute { draftBadgesRepository.wasMyAdsBadShown() }
}
