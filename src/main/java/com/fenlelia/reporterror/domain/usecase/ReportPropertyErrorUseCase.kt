/*
 * Passes a report to the repository inside the base UseCase's execute wrapper and returns an
 * Either holding either a ReportPropertyErrorErrors or a String.
 */
package com.fenlelia.reporterror.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.fenlelia.reporterror.domain.model.ReportPropertyErrorDomainModel
import com.fenlelia.reporterror.domain.repository.ReportPropertyErrorRepository

class ReportPropertyErrorUseCase(
    private val reportPropertyErrorRepository: ReportPropertyErrorRepository
) : UseCase() {
    suspend fun reportPropertyError(reportPropertyErrorDomainModel: ReportPropertyErrorDomainModel): Either<ReportPropertyErrorErrors, String> =
        execute {
            reportPropertyErrorRepository.reportPropertyError(reportPropertyErrorDomainModel)
        }
}
