/*
 * Copies a domain draft into the data model that the local data source saves, field for field,
 * with no conversion.
 */
package com.zalsafen.lantevex.drafts.data.datasource.mappers

import com.zalsafen.lantevex.drafts.data.datasource.local.model.FormDraftDataModel
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel

class FormDraftDomainDtoModel {
    fun fromDomainModel(domainModel: FormDraftDomainModel) = FormDraftDataModel(
        propertyId = domainModel.propertyId,
        createdAt = domainModel.createdAt,
        fields = domainModel.fields
    )
}
