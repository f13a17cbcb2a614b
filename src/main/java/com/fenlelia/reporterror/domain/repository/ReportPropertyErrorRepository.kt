/*
 * Contract for sending a complaint, giving Unit on success or a ReportPropertyErrorErrors value as
 * Either's left side.
 */
package com.fenlelia.reporterror.domain.repository

import arrow.core.Either
import com.fenlelia.reporterror.domain.model.ComplaintDomainModel
import com.fenlelia.reporterror.domain.usecase.ReportPropertyErrorErrors

interface ReportPropertyErrorRepository {

    suspend fun reportPropertyComplaint(complaint: ComplaintDomainModel): Either<ReportPropertyErrorErrors, Unit>
}
