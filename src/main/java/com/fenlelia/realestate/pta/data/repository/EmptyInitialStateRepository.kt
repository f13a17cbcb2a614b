/*
 * Supplies a form's starting values by passing the stored draft's fields to the mapper; with no
 * draft, or a draft without fields, an empty collection is mapped instead.
 */
package com.fenlelia.realestate.pta.data.repository

import com.fenlelia.android.forms.data.repository.InitialStateRepository
import com.fenlelia.realestate.pta.data.mappers.DraftFieldsValueMapper
import com.zalsafen.lantevex.drafts.domain.DraftRepository

class EmptyInitialStateRepository(
    private val draftRepository: DraftRepository,
    private val draftFieldsValueMapper: DraftFieldsValueMapper,
) : InitialStateRepository {

    override suspend fun getInitialState(): Map<String, Any> =
        draftFieldsValueMapper.getFormValues(draftRepository.getDraft()?.fields.orEmpty())
}
