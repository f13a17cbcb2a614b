/*
 * Stores form drafts keyed by property id, with calls to read, save and remove a draft and to list
 * current drafts.
 */
package com.zalsafen.lantevex.drafts.data.datasource

import com.zalsafen.lantevex.drafts.data.datasource.local.model.FormDraftDataModel

interface PtaDraftDataSource {
    suspend fun getDraft(propertyId: String): FormDraftDataModel?
    suspend fun saveDraft(draftDataModel: FormDraftDataModel)
    suspend fun removeDraft(propertyId: String)
    suspend fun getCurrentDrafts(): List<String>
}
