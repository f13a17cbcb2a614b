/*
 * Sets or removes the bottom bar and my-ads draft badge flags by passing each call straight to
 * DraftBadgesRepository inside the execute block inherited from UseCase.
 */
package com.zalsafen.lantevex.pta.insert.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.drafts.domain.DraftBadgesRepository

class SetDraftBadgesShownUseCase(private val draftBadgesRepository: DraftBadgesRepository) : UseCase() {

    suspend fun removeBottomBarBadgeShown() {
        execute { draftBadgesRepository.removeBottomBarBadgeShown() }
    }

    /**
     * Only the set variants take a value from the caller; the remove variants pass nothing to the
     * repository.
     */
    suspend fun setBottomBarBadgeShown(shown: Boolean) {
        execute { draftBadgesRepository.setBottomBarBadgeShown(shown) }
    }

    suspend fun removeMyAdsBadgeShown() {
        execute { draftBadgesRepository.removeMyAdsBadgeShown() }
    }

    suspend fun setMyAdsBadgeShown(shown: Boolean) {
        execute { draftBadgesRepository.setMyAdsBadgeShown(shown) }
    }
}
