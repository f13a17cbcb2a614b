/*
 * Loads the stored form draft and discards it once it is older than thirty days, so callers get
 * either a still valid draft or null.
 */
package com.zalsafen.lantevex.pta.insert.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GetDraftUseCase(
    private val draftRepository: DraftRepository
) : UseCase() {

    suspend fun getDraft(): FormDraftDomainModel? {
        return execute {
            val draft = draftRepository.getDraft()
            when {
                // An expired draft is deleted by its property id before null is returned, so it is
                // not offered again.
                draft != null && isDraftExpired(draft.createdAt) -> {
                    draftRepository.removeDraft(draft.propertyId)
                    null
                }
                else -> {
                    draft
                }
            }
        }
    }

    private fun isDraftExpired(draftCreationDate: Long): Boolean {
        // Age is now minus the creation time in epoch millis; exactly thirty days still counts as
        // valid.
        return Calendar.getInstance().timeInMillis - draftCreationDate > DRAFT_VALIDITY_MILLIS
    }

    companion object {

        private val DRAFT_VALIDITY_MILLIS = TimeUnit.DAYS.toMillis(30)
    }
}
