/*
 * Declares suspend storage for a form draft: read the stored draft, save one, remove one by
 * property id, clear it, or get a draft's main image by property id.
 */
package com.zalsafen.lantevex.drafts.domain

import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel

interface DraftRepository {

    suspend fun getDraftMainImage(propertyId: String): String

    suspend fun getDraft(): FormDraftDomainModel?
    suspend fun saveDraft(formDraft: FormDraftDomainModel)
    suspend fun removeDraft(propertyId: String)

    suspend fun clearExistingDraft()
}
