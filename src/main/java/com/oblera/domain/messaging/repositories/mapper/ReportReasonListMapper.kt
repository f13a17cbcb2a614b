/*
 * Converts a report-reason API result into a ReportReasonList, copying the result's single locale
 * onto every reason and onto the list. An empty reasons list gives an empty ReportReasonList with
 * that locale.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.model.ReportReason
import com.oblera.domain.messaging.model.ReportReasonList
import com.oblera.domain.messaging.repositories.model.api.ReportReasonListApiResult
import io.reactivex.functions.Function

class ReportReasonListMapper : Function<ReportReasonListApiResult, ReportReasonList> {

    override fun apply(result: ReportReasonListApiResult): ReportReasonList {
        val reportReasonList =
                result.reasons.map { ReportReason(it.id, it.text, result.locale) }
        return ReportReasonList(reportReasonList, result.locale)
    }
}
