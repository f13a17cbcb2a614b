/*
 * Keeps form drafts as JSON text in a private cache, one entry per property id, named with the
 * "draft_" prefix. saveDraft serializes the model with Gson and writes it; getDraft reads the
 * entry back and parses it. removeDraft deletes the entry, and getCurrentDrafts passes the same
 * prefix to the cache handler's file listing.
 */
package com.zalsafen.lantevex.pta.insert.data.datasource.local

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalsafen.lantevex.cache.data.datasource.PrivateCacheHandler
import com.zalsafen.lantevex.pta.insert.data.datasource.PtaDraftDataSource
import com.zalsafen.lantevex.pta.insert.data.datasource.local.model.FormDraftDataModel
import timber.log.Timber

internal class PtaDraftLocalDataSource(
    private val cacheHandler: PrivateCacheHandler
) : PtaDraftDataSource {

    override suspend fun getCurrentDrafts(): List<String> = cacheHandler.getFileList("draft_")


    override suspend fun saveDraft(draftDataModel: FormDraftDataModel) {
        val gson = Gson()
        val dataJson = gson.toJson(draftDataModel)
        // The name depends only on propertyId, so getDraft and removeDraft can find the entry
        // again from the id alone.
        val draftFileName = "draft_${draftDataModel.propertyId}"
        cacheHandler.saveFile(
            fileName = draftFileName,
            fileContent = dataJson
        )
    }

    override suspend fun getDraft(propertyId: String): FormDraftDataModel? {
        val draftFileName = "draft_${propertyId}"
        val json = cacheHandler.getFileContent(draftFileName)
        return mapJsonToDataModel(json)
    }

    /**
     * Only JsonParseException is caught: malformed content is logged and read as "no draft" rather
     * than failing the caller.
     */
    private fun mapJsonToDataModel(json: String?): FormDraftDataModel? = try {
        Gson().fromJson(json, FormDraftDataModel::class.java)
    } catch (exception: JsonParseException) {
        Timber.e(exception)
        null
    }
    override suspend fun removeDraft(propertyId: String) {
        cacheHandler.removeFile("draft_${propertyId}")
    }
}
