/*
 * Turns a received push payload and an optional saved-search id into a PushContentDomainModel.
 * Only the first alert is read. Its transaction type id goes through the data-to-domain mapper,
 * and that result is fed into the domain-to-data mapper. Its matches become push property models.
 * Each one keeps its id as a string and a mapped match type.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.matches.data.model.MatchedPropertyDataModel
import com.zalsafen.lantevex.matches.domain.model.PushContentDomainModel
import com.zalsafen.lantevex.matches.domain.model.PushPropertiesDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.MatchTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper

class DemandPushDataDomainMapper constructor(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val matchTypeDataDomainMapper: MatchTypeDataDomainMapper
) {

    /**
     * An empty alerts list makes first() throw here. So the emptyList fallback on properties only
     * applies when the first alert's matches are null.
     */
    fun map(savedSearchId: String?, demandPush: DemandsPush): PushContentDomainModel =
        PushContentDomainModel(
            savedSearchId = savedSearchId,
            transactionType = transactionTypeDomainDataMapper.map(
                transactionTypeDataDomainMapper.map(
                    demandPush.alerts.first().transactionTypeId
                )
            ),
            properties = demandPush.alerts.firstOrNull()?.matches?.map() ?: emptyList()
        )

    /**
     * The inner call with a lambda resolves to the standard List.map, not to this argument-less
     * extension, so it does not recurse. Match order is kept, and a numeric id such as 42 becomes
     * "42".
     */
    private fun List<MatchedPropertyDataModel>.map(): List<PushPropertiesDomainModel> {
        return map {
            PushPropertiesDomainModel(
                it.propertyId.toString(),
                matchTypeDataDomainMapper.map(it.matchType)
            )
        }
    }

}
