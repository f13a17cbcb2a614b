/*
 * Persists form drafts as JSON text in the private cache, one file per property, named "draft_"
 * plus the property id. Saving serializes the model with Gson and writes it. Reading loads the
 * file for that id and parses it back. Removing deletes the same file.
 */
package com.zalsafen.lantevex.drafts.data.datasource.local

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalsafen.lantevex.cache.data.datasource.PrivateCacheHandler
import com.zalsafen.lantevex.drafts.data.datasource.PtaDraftDataSource
import com.zalsafen.lantevex.drafts.data.datasource.local.model.FormDraftDataModel
import timber.log.Timber

class PtaDraftLocalDataSource(
    private val cacheHandler: PrivateCacheHandler
) : PtaDraftDataSource {
    
    /**
     * Lists cache entries by the same "draft_" prefix that saveDraft puts on each file name.
     */
    override suspend fun getCurrentDrafts(): List<String> = cacheHandler.getFileList("draft_")
    
    override suspend fun saveDraft(draftDataModel: FormDraftDataModel) {
        val draftJson = Gson().toJson(draftDataModel)
        cacheHandler.saveFile(
            fileName = "draft_" + draftDataModel.propertyId,
            fileContent = draftJson
        )
    }
    
    override suspend fun getDraft(propertyId: String): FormDraftDataModel? {
        val draftJson = cacheHandler.getFileContent(fileName = "draft_" + propertyId)
        return mapJsonToDataModel(json = draftJson)
    }
    
    override suspend fun removeDraft(propertyId: String) {
        cacheHandler.removeFile(fileName = "draft_" + propertyId)
    }
    
    /**
     * A JsonParseException is logged and turned into null, so getDraft reports an unreadable draft
     * as absent instead of throwing.
     */
    private fun mapJsonToDataModel(json: String): FormDraftDataModel? {
        return try {
            Gson().fromJson(json, FormDraftDataModel::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        }
    }
}
