/*
 * Lets the user fetch report reasons and file a report on another user. Each call returns a Single
 * run through AuthenticatedAgent.executeSingleWithSession. The session handed to each lambda
 * supplies the id passed as the first argument to both ReportRepository calls.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.base.session.SessionMessaging
import com.oblera.domain.messaging.model.ReportReason
import com.oblera.domain.messaging.model.ReportReasonList
import com.oblera.domain.messaging.repositories.repository.ReportRepository

import io.reactivex.Single

class ReportAgent(
    private val reportRepository: ReportRepository,
    private val authenticatedAgent: AuthenticatedAgent
) {

    fun getReportReasons(): Single<ReportReasonList> {
        return authenticatedAgent.executeSingleWithSession { session: SessionMessaging ->
            reportRepository.getReportReasons(session.id)
        }
    }

    /**
     * All five arguments pass through unchanged after the session id, and the Single emits the
     * Boolean the repository returns.
     */
    fun reportUser(
        reason: ReportReason,
        reportedUserId: String,
        itemType: String,
        itemId: String,
        reportTrackingId: String
    ): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession { session: SessionMessaging ->
            reportRepository.reportUser(session.id, reason, reportedUserId, itemType, itemId, reportTrackingId)
        }
    }
}
