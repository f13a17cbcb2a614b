/*
 * Offers the repository's error report as a suspend call and as an RxJava Completable. The Rx
 * variant wraps the suspend function, so both take the same path through the inherited execute.
 */
package com.zalsafen.lantevex.property.reporterror.domain

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.property.reporterror.data.repository.ReportPropertyErrorRepository
import com.zalsafen.lantevex.property.reporterror.domain.model.ReportPropertyErrorDomainModel
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable

class ReportPropertyErrorUseCase(

    private val reportPropertyErrorRepository: ReportPropertyErrorRepository

) : UseCase() {

    suspend fun reportPropertyError(
        reportPropertyErrorDomainModel: ReportPropertyErrorDomainModel
    ) = execute {
        reportPropertyErrorRepository.reportPropertyError(reportPropertyErrorDomainModel)
    }

    fun reportPropertyErrorRx(
        reportPropertyErrorDomainModel: ReportPropertyErrorDomainModel
    ): Completable = rxCompletable {
        reportPropertyError(
            reportPropertyErrorDomainModel = reportPropertyErrorDomainModel
        )
    }
}
