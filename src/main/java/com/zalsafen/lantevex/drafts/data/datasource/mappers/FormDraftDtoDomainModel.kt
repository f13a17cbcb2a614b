/*
 * Builds a domain draft from the data model read back from the cache, copying each field
 * unchanged.
 */
package com.zalsafen.lantevex.drafts.data.datasource.mappers

import com.zalsafen.lantevex.drafts.data.datasource.local.model.FormDraftDataModel
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel

class FormDraftDtoDomainModel {
    fun fromDataModel(dataModel: FormDraftDataModel) = FormDraftDomainModel(
        propertyId = dataModel.propertyId,
        createdAt = dataModel.createdAt,
        fields = dataModel.fields
    )
}
