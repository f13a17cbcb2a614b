/*
 * Sends a user report to the report API and, once that call returns, records a matching tracking
 * event, wrapping the outcome in a Result. The report body and the event share one generated id.
 * Errors other than coroutine cancellation come back as a failed Result instead of being thrown.
 */
package com.fenlelia.messaging.core.report.data.usecase

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ReportUserEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.report.data.datasource.ReportApiClient
import com.fenlelia.messaging.core.report.data.datasource.ReportUserDto
import com.fenlelia.messaging.core.report.data.datasource.SelectedReasonDto
import com.fenlelia.messaging.core.report.data.model.ReportReason
import java.util.UUID
import java.util.concurrent.CancellationException

class SubmitReportUserUseCase(
    private val reportApiClient: ReportApiClient,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val trackerManager: TrackerManager
) {

    suspend fun execute(
        partnerId: String,
        itemId: String,
        itemType: String,
        reason: ReportReason,
        reasonAdditionalText: String?,
        locale: String
    ): Result<Unit> {
        return try {
            // A fresh random id is made on each call. It is sent as the report's tracking id and
            // logged as the event's report id, so the two records can be matched.
            val requestId = UUID.randomUUID().toString()
            val selectedReason = SelectedReasonDto(
                id = reason.id,
                text = reason.text,
                additionalText = reasonAdditionalText,
                locale = locale,
            )
            val reportUserDto = ReportUserDto(
                itemId = itemId,
                itemType = itemType,
                reason = selectedReason,
                reportTrackingId = requestId,
                reportedUserId = partnerId,
            )
            // The reporter's id is resolved only after the DTO is built. If this lookup or the API
            // call throws, no event is tracked.
            val userId = getUserIdUseCase()
            reportApiClient.reportUser(userId, reportUserDto)
            trackerManager.trackEvent(
                ReportUserEvent(
                    partnerId = partnerId,
                    itemId = itemId,
                    itemType = itemType,
                    reportedUserId = partnerId,
                    reasonText = reason.text,
                    reasonId = reason.id,
                    reasonLocale = locale,
                    reportId = requestId
                )
            )
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation must propagate so the calling coroutine stops; wrapping it in a failed
            // Result would swallow it.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }
}
