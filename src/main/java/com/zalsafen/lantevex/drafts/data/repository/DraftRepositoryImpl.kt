/*
 * Stores form drafts through a data source, converting domain models to DTOs on save and back on
 * load. To find the current draft, it lists the stored keys, loads each one by its property id,
 * and keeps the newest by createdAt. Clearing relies on that same lookup.
 */
package com.zalsafen.lantevex.drafts.data.repository

import com.zalsafen.lantevex.drafts.data.datasource.PtaDraftDataSource
import com.zalsafen.lantevex.drafts.data.datasource.mappers.FormDraftDomainDtoModel
import com.zalsafen.lantevex.drafts.data.datasource.mappers.FormDraftDtoDomainModel
import com.zalsafen.lantevex.drafts.data.mappers.DraftImagesMapper
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel

internal class DraftRepositoryImpl(
    private val draftDataSource: PtaDraftDataSource,
    private val formDraftDtoDomainModel: FormDraftDtoDomainModel,
    private val formDraftDomainDtoModel: FormDraftDomainDtoModel,
    private val draftImagesMapper: DraftImagesMapper
) : DraftRepository {

    override suspend fun saveDraft(formDraft: FormDraftDomainModel) {
        draftDataSource.saveDraft(formDraftDomainDtoModel.fromDomainModel(formDraft))
    }

    /**
     * Removes only the draft that getDraft picks, so any other stored drafts remain.
     */
    override suspend fun clearExistingDraft() {
        getDraft()?.let { draft ->
            removeDraft(draft.propertyId)
        }
    }

    suspend fun getAvailableDrafts(): List<String>? = draftDataSource.getCurrentDrafts()

    /**
     * Keys without an underscore map to null entries, and if every entry is null, maxByOrNull
     * returns null.
     */
    override suspend fun getDraft(): FormDraftDomainModel? {
        val allDraftIds = getAvailableDrafts()
        if (allDraftIds.isNullOrEmpty()) {
            return null
        }

        // Draft keys carry the property id after the first "_"; the newest draft wins
        return allDraftIds.map { key ->
            key.split("_").getOrNull(1)?.let { getDraft(it) }
        }.maxByOrNull { it?.createdAt ?: 0L }
    }

    /**
     * Returns null when the data source holds no draft for this id.
     */
    suspend fun getDraft(propertyId: String): FormDraftDomainModel? =
        draftDataSource.getDraft(propertyId)?.let { formDraftDtoDomainModel.fromDataModel(it) }

    override suspend fun removeDraft(propertyId: String) {
        draftDataSource.removeDraft(propertyId)
    }

    override suspend fun getDraftMainImage(propertyId: String): String {
        // Reads the raw DTO rather than the domain model and returns an empty string when there is
        // no draft. The "images" field may also be absent, and it is handed to the mapper as is.
        val draft = draftDataSource.getDraft(propertyId) ?: return ""
        return draftImagesMapper.mapImages(draft.fields["images"])
    }
}
