/*
 * Network-backed report source. It fetches report reasons for the locale fixed at construction and
 * maps them to a ReportReasonList. It sends a user report by copying the chosen reason into an API
 * request. populateReasons does nothing here.
 */
package com.oblera.domain.messaging.repositories.source.report

import com.oblera.domain.messaging.model.ReportReason
import com.oblera.domain.messaging.model.ReportReasonList
import com.oblera.domain.messaging.repositories.mapper.ReportReasonListMapper
import com.oblera.domain.messaging.repositories.model.api.ReportReasonApiResult
import com.oblera.domain.messaging.repositories.model.api.ReportUserApiRequest
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Observable

@Mockable
class ApiClientReportDataSource(
    private val reportApiRest: ReportApiRest,
    private val locale: String
) : ReportDataSource {

    /**
     * The language comes from the constructor locale, not from the user id.
     */
    override fun getReportReasons(userId: String): Observable<ReportReasonList> =
        reportApiRest.getReportReasons(userId, locale)
            .map(ReportReasonListMapper())

    override fun reportUser(
        userId: String,
        reason: ReportReason,
        reportedUserId: String,
        itemType: String,
        itemId: String,
        reportTrackingId: String
    ): Observable<Boolean> {
        // The reason's fields are copied in the order id, text, locale, additionalText.
        return reportApiRest.reportUser(
            userId,
            ReportUserApiRequest(
                ReportReasonApiResult(
                    reason.id,
                    reason.text,
                    reason.locale,
                    reason.additionalText
                ),
                reportedUserId,
                itemType,
                itemId,
                reportTrackingId
            )
        ).flatMap {
            // The server's response value is discarded and each emission becomes true. Errors
            // still pass downstream as errors.
            Observable.just(true)
        }
    }

    override fun populateReasons(reasons: List<ReportReason>) {}
}
