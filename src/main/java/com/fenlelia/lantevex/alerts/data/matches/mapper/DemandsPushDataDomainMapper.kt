/*
 * Turns a push payload into a domain model built only from the first alert in its list, so any
 * further alerts are dropped. When the list is empty, each alert-derived field falls back through
 * orEmpty or toIntOrDefault and properties becomes an empty list. The stc value is copied from the
 * payload in every case.
 */
package com.fenlelia.lantevex.alerts.data.matches.mapper

import com.fenlelia.lantevex.alerts.data.matches.model.DemandsPushDataModel
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertiesDataModel
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.PushPropertiesDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.MatchTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault

class DemandsPushDataDomainMapper(
    private val matchTypeDataDomainMapper: MatchTypeDataDomainMapper
) {

    fun map(pushDataModel: DemandsPushDataModel): DemandsPushDomainModel {
        val item = pushDataModel.alerts.firstOrNull()
        return DemandsPushDomainModel(
            savedSearchId = item?.savedSearchId.orEmpty(),
            transactionTypeId = item?.transactionTypeId.toIntOrDefault(),
            stc = pushDataModel.stc,
            properties = mapProperties(item)
        )
    }

    /**
     * A null alert and a null matches list both give an empty list. Each match's property id is
     * turned into a string, and its match type is handed to the injected mapper.
     */
    private fun mapProperties(matchedPropertiesDataModel: MatchedPropertiesDataModel?): List<PushPropertiesDomainModel> =
        matchedPropertiesDataModel
            ?.matches.orEmpty()
            .map { property ->
                PushPropertiesDomainModel(
                    id = property.propertyId.toString(),
                    matchTypes = matchTypeDataDomainMapper.map(property.matchType)
                )
            }
}
