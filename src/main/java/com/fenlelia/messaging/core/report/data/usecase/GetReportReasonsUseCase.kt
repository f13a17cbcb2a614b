/*
 * Returns report reasons for a locale from the SharedPreferences cache while the cached entry is
 * younger than REPORT_REASONS_TTL. Otherwise it fetches them from the API and caches the result.
 * Any exception other than cancellation becomes a failed Result.
 */
package com.fenlelia.messaging.core.report.data.usecase

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.report.data.datasource.ReportApiClient
import com.fenlelia.messaging.core.report.data.datasource.ReportLocalDataSource
import com.fenlelia.messaging.core.report.data.datasource.ReportReasonDto
import com.fenlelia.messaging.core.report.data.datasource.ReportReasonListDto
import com.fenlelia.messaging.core.report.data.model.ReportReason
import com.fenlelia.messaging.core.report.data.model.ReportReasonList
import java.util.concurrent.CancellationException

class GetReportReasonsUseCase(
    private val getUserIdUseCase: GetUserIdUseCase,
    private val reportApiClient: ReportApiClient,
    private val reportLocalDataSource: ReportLocalDataSource,
    private val timeProvider: TimeProvider
) {

    companion object {
        /**
         * 60 × 1000 × 60 × 48 = 172,800,000, which is 48 hours when timeProvider.time counts
         * milliseconds.
         */
        const val REPORT_REASONS_TTL = (60L * 1000L * 60L * 48L)
    }

    suspend fun execute(
        locale: String
    ): Result<ReportReasonList> {
        return runCatching {
            // A null cache read and a stale entry both fall through the elvis operator to a
            // network fetch.
            reportLocalDataSource.getReportReasons(locale)?.let { localReportReasonList: ReportReasonList? ->
                localReportReasonList?.takeIf {
                    isLocalReportReasonListValid(it)
                }
            } ?: fetchReportReasons(locale)
        }.onFailure {
            // Cancellation must propagate instead of being wrapped in a failure
            if (it is CancellationException) throw it
        }
    }

    private fun isLocalReportReasonListValid(
        reportReasonList: ReportReasonList
    ): Boolean {
        val time: Long = timeProvider.time
        // The check is strict: with timestamp 1,000 and time 172,801,000 the age equals the TTL,
        // so the entry is stale.
        return (time - reportReasonList.timestamp) < REPORT_REASONS_TTL
    }

    /**
     * Keeps only id and text from each reason and stamps the list with the current time. It saves
     * the list under the requested locale, while the stored locale field comes from the response,
     * so the two can differ.
     */
    private suspend fun fetchReportReasons(
        locale: String
    ): ReportReasonList {
        return reportApiClient.getReportReasons(
            userId = getUserIdUseCase(),
            locale = locale
        ).let { reportReasonListDto: ReportReasonListDto ->
            ReportReasonList(
                reasons = reportReasonListDto.reasons.map { reportReasonDto: ReportReasonDto ->
                    ReportReason(
                        id = reportReasonDto.id,
                        text = reportReasonDto.text
                    )
                },
                locale = reportReasonListDto.locale,
                timestamp = timeProvider.time
            )
        }.also { reportReasonList: ReportReasonList ->
            reportLocalDataSource.saveReportReasons(
                locale = locale,
                reportReasonList = reportReasonList
            )
        }
    }
}
