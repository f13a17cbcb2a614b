/*
 * Supplies the starting form values for creating a new ad from the saved draft's fields, converted
 * by the draft mapper.
 */
package com.fenlelia.realestate.pta.data.repository

import com.fenlelia.realestate.pta.data.mappers.DraftFieldsValueMapper
import com.fenlelia.realestate.pta.domain.repository.InitialInsertionRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository

class InsertionInitialStateRepository(
    private val draftRepository: DraftRepository,
    private val draftFieldsValueMapper: DraftFieldsValueMapper
) : InitialInsertionRepository {
    override suspend fun getInitialState(): Map<String, Any> {
        // When there is no draft, an empty map is passed instead, so the form starts from whatever
        // the mapper produces for no fields.
        return draftFieldsValueMapper.getFormValues(draftRepository.getDraft()?.fields ?: mapOf())
    }
}
