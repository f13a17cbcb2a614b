/*
 * Sends a complaint through the API client and turns the outcome into an Either. Success gives
 * Right(Unit), and any thrown error gives a Left with a ReportPropertyErrorErrors value. The
 * mapper converts the domain model to a DTO before the call. Failures are sorted by the first
 * error code in the API error body.
 */
package com.fenlelia.reporterror.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.network.api.throwable.ApiThrowable
import com.fenlelia.reporterror.data.api.ReportPropertyErrorClient
import com.fenlelia.reporterror.data.api.model.mapper.ComplaintDomainDtoMapper
import com.fenlelia.reporterror.domain.model.ComplaintDomainModel
import com.fenlelia.reporterror.domain.repository.ReportPropertyErrorRepository
import com.fenlelia.reporterror.domain.throwable.ExceededDailyLimitOfSentReportThrowable
import com.fenlelia.reporterror.domain.usecase.ReportPropertyErrorErrors

/**
 * API error code that marks the daily report limit. It is compared only against the first error
 * message.
 */
private const val EXCEEDED_DAILY_LIMIT_CODE = -4

internal class ReportPropertyErrorRepositoryImpl(
    private val reportPropertyErrorClient: ReportPropertyErrorClient,
    private val complaintDomainDtoMapper: ComplaintDomainDtoMapper = ComplaintDomainDtoMapper()
) : ReportPropertyErrorRepository {

    override suspend fun reportPropertyComplaint(
        complaint: ComplaintDomainModel
    ): Either<ReportPropertyErrorErrors, Unit> =
        try {
            // Mapping runs inside the try, so an exception from the mapper is also caught and
            // becomes ReportPropertyErrorErrors.Error.
            complaintDomainDtoMapper.mapToDto(complaint)
                .run { reportPropertyErrorClient.reportComplaint(this) }
            Unit.right()
        } catch (error: Throwable) {
            // The is-check short-circuits before getSpecificContactError, whose cast would throw
            // for any other Throwable. For example, a first code of -4 gives ExceededDailyLimit,
            // and a first code of -1 gives Error.
            if (error is ApiThrowable && getSpecificContactError(error) is ExceededDailyLimitOfSentReportThrowable)
                ReportPropertyErrorErrors.ExceededDailyLimit.left()
            else
                ReportPropertyErrorErrors.Error.left()
        }

    private fun getSpecificContactError(error: Throwable): Throwable =
        (error as ApiThrowable).run {
            // A null message list or an empty one yields null here, which falls to the else branch
            // and ends as Error.
            when (this.errorApiModel.errorMessages?.firstOrNull()?.code) {
                EXCEEDED_DAILY_LIMIT_CODE -> ExceededDailyLimitOfSentReportThrowable()
                else -> this
            }
        }
}
