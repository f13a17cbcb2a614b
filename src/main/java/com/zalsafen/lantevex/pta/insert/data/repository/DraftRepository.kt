/*
 * Wraps PtaDraftDataSource for draft storage. getDraft() without arguments lists the stored
 * entries, loads each one and returns the newest by createdAt.
 */
package com.zalsafen.lantevex.pta.insert.data.repository

import com.zalsafen.lantevex.pta.insert.data.datasource.PtaDraftDataSource
import com.zalsafen.lantevex.pta.insert.data.datasource.local.model.FormDraftDataModel

class DraftRepository(private val draftDataSource: PtaDraftDataSource) {

    suspend fun saveDraft(formDraft: FormDraftDataModel) {
        draftDataSource.saveDraft(formDraft)
    }

    suspend fun getAvailableDrafts(): List<String> = draftDataSource.getCurrentDrafts()

    suspend fun getDraft(): FormDraftDataModel? {
        val draftsPropertiesIds = getAvailableDrafts()
        if (draftsPropertiesIds.isNullOrEmpty()) return null

        // Entries are split on "_" and the second part is used as the id, e.g. "draft_42" loads
        // property "42". A failed load counts as createdAt 0, so any loaded draft wins over it.
        return draftsPropertiesIds
            .map { it.split("_").getOrNull(1)?.let { getDraft(it) } }
            .maxByOrNull { it?.createdAt ?: 0L }

    }

    suspend fun getDraft(propertyId: String): FormDraftDataModel? = draftDataSource.getDraft(propertyId)

    suspend fun removeDraft(propertyId: String) = draftDataSource.removeDraft(propertyId)
}
