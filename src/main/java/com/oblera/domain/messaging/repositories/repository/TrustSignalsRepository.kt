/*
 * Fetches trust signals through MessagingRepositoryPattern.executeSingleQuery over a database
 * source followed by an API client source. It also passes a populate lambda that lets a source
 * store a fetched result.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.repositories.source.trustsignals.TrustSignalsDataSource
import io.reactivex.Single

internal class TrustSignalsRepository(private val dataSources: List<TrustSignalsDataSource>,
                                      private val repositoryPattern: MessagingRepositoryPattern) {

    constructor(databaseSource: TrustSignalsDataSource,
                trustSignalsApiClient: TrustSignalsDataSource,
                repositoryPattern: MessagingRepositoryPattern
    ) : this(
            listOf(databaseSource, trustSignalsApiClient),
            repositoryPattern
    )

    fun getTrustSignals(itemId: String, itemType: String, partnerId: String): Single<TrustSignals> =
            repositoryPattern.executeSingleQuery(
                    dataSources,
                    { source -> source.getTrustSignals(partnerId) },
                    { source, queryResult -> source.populateTrustSignals(queryResult, itemId, itemType, partnerId) })
}
