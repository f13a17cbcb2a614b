/*
 * Builds the push content for a saved search from a DemandsPushDomainModel. Only the transaction
 * type is converted; the saved search id and the properties are passed through as given.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.PushContentDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper

class DemandPushDataDomainMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper
) {
    /**
     * The transaction type id goes through two steps: from id to the domain value, then from
     * domain to the data-layer type. savedSearchId may be null and is kept as it is.
     */
    fun map(savedSearchId: String?, demandPush: DemandsPushDomainModel): PushContentDomainModel {
        return PushContentDomainModel(
            savedSearchId = savedSearchId,
            transactionType = transactionTypeDomainDataMapper.map(transactionTypeDataDomainMapper.map(demandPush.transactionTypeId)),
            properties = demandPush.properties
        )
    }
}
