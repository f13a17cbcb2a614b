/*
 * Sends a property error report to the backend and returns a Result instead of throwing. The
 * domain model is mapped to a DTO and passed to the client, and any failure is caught. API
 * failures that carry error messages go through getSpecificContactError, which swaps a known error
 * code for a dedicated throwable.
 */
package com.zalsafen.lantevex.property.reporterror.data.repository

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiThrowable
import com.zalsafen.lantevex.property.reporterror.data.datasource.api.ReportPropertyErrorClient
import com.zalsafen.lantevex.property.reporterror.data.datasource.api.model.mapper.ReportPropertyErrorDomainDtoMapper
import com.zalsafen.lantevex.property.reporterror.data.throwable.ExceededDailyLimitOfSentReportThrowable
import com.zalsafen.lantevex.property.reporterror.domain.model.ReportPropertyErrorDomainModel

class ReportPropertyErrorRepository(

    private val reportPropertyErrorClient: ReportPropertyErrorClient,
    private val reportPropertyErrorDomainDtoMapper: ReportPropertyErrorDomainDtoMapper = ReportPropertyErrorDomainDtoMapper()

) {

    /**
     * Success carries nothing; Error wraps either the caught throwable or the substitute chosen by
     * getSpecificContactError.
     */
    sealed class Result {
        object Success : Result()
        class Error(private val throwable: Throwable) : Result()
    }

    suspend fun reportPropertyError(reportPropertyErrorDomainModel: ReportPropertyErrorDomainModel): Result =
        try {
            val reportAdErrorDto = reportPropertyErrorDomainDtoMapper.map(reportPropertyErrorDomainModel)
            reportPropertyErrorClient.reportError(reportAdErrorDto)
            Result.Success
        } catch (throwable: Throwable) {
            // Only an ApiThrowable whose errorMessages list is non-null and non-empty takes the
            // specific-error path; any other throwable, a null list or an empty list becomes a
            // plain Error.
            if ((throwable as? ApiThrowable)?.errorApiModel?.errorMessages?.isNotEmpty() == true) {
                val specificContactError = getSpecificContactError(throwable)
                Result.Error(specificContactError)
            } else {
                Result.Error(throwable)
            }
        }

    private fun getSpecificContactError(
        error: Throwable
    ): Throwable {
        // first() cannot throw here because the caller already checked that the list is non-empty;
        // a null code falls to the else branch.
        val domainErrorCode = (error as ApiThrowable).errorApiModel.errorMessages?.first()?.code
        val exceededDailyLimitCode = ReportPropertyErrors.ExceededDailyLimit.code
        // Example: a first code of -4 yields ExceededDailyLimitOfSentReportThrowable; any other
        // code returns the original ApiThrowable.
        return when (domainErrorCode) {
            exceededDailyLimitCode -> ExceededDailyLimitOfSentReportThrowable()
            else -> error
        }
    }

    enum class ReportPropertyErrors(val code: Int) {
        ExceededDailyLimit(code = -4)
    }
}
