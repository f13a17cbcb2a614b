/*
 * Fetches report reasons and sends user reports through
 * MessagingRepositoryPattern.executeSingleQuery, using an ordered list of ReportDataSource
 * instances. Both operations pass the same list, but only the reasons fetch also supplies a lambda
 * that writes the result back into a source.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.model.ReportReason
import com.oblera.domain.messaging.model.ReportReasonList
import com.oblera.domain.messaging.repositories.source.report.ReportDataSource
import io.reactivex.Single

internal class ReportRepository(private val dataSources: List<ReportDataSource>,
                                private val repositoryPattern: MessagingRepositoryPattern) {

    /**
     * Fixes the source order: the shared-preferences source comes first and the API client second,
     * and executeSingleQuery receives them in that order.
     */
    constructor(sharedPreferencesDataSource: ReportDataSource,
                apiClientDataSource: ReportDataSource,
                repositoryPattern: MessagingRepositoryPattern
    ) : this(
            listOf(sharedPreferencesDataSource, apiClientDataSource),
            repositoryPattern
    )

    fun getReportReasons(userId: String): Single<ReportReasonList> =
            repositoryPattern.executeSingleQuery(
                    dataSources,
                    { source -> source.getReportReasons(userId) },
                    { source, queryResult ->
                        source.populateReasons(queryResult.reasons)
                    })

    fun reportUser(userId: String,
                   reason: ReportReason,
                   reportedUserId: String,
                   itemType: String,
                   itemId: String,
                   reportTrackingId: String): Single<Boolean> =
            repositoryPattern.executeSingleQuery(
                    dataSources,
                    { source -> source.reportUser(userId, reason, reportedUserId, itemType, itemId, reportTrackingId) })
}
