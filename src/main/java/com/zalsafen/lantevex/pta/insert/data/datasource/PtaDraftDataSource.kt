/*
 * Declares suspend calls to read, save and remove form drafts, each keyed by a property id.
 */
package com.zalsafen.lantevex.pta.insert.data.datasource

import com.zalsafen.lantevex.pta.insert.data.datasource.local.model.FormDraftDataModel

interface PtaDraftDataSource {
    /**
     * A null result means no draft is returned for this id.
     */
    suspend fun getDraft(propertyId: String): FormDraftDataModel?
    suspend fun saveDraft(draftDataModel: FormDraftDataModel)
    suspend fun removeDraft(propertyId: String)
    suspend fun getCurrentDrafts(): List<String>
}
