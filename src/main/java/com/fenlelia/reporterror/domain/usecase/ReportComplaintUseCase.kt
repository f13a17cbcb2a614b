/*
 * Sends a complaint by running the repository call inside the execute block inherited from UseCase
 * and returning what execute yields, typed as Either of ReportPropertyErrorErrors or Unit.
 */
package com.fenlelia.reporterror.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.fenlelia.reporterror.domain.model.ComplaintDomainModel
import com.fenlelia.reporterror.domain.repository.ReportPropertyErrorRepository

class ReportComplaintUseCase(
    private val reportPropertyErrorRepository: ReportPropertyErrorRepository
) : UseCase() {

    suspend fun reportPropertyComplaint(complaintDomainModel: ComplaintDomainModel): Either<ReportPropertyErrorErrors, Unit> {
        return execute {
            reportPropertyErrorRepository.reportPropertyComplaint(complaintDomainModel)
        }
    }
}
