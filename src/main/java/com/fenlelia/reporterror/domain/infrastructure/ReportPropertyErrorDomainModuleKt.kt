/*
 * Registers with Koin a factory that builds a new ReportComplaintUseCase per request, resolving
 * its repository from the container.
 */
@file:JvmName("ReportPropertyErrorDomainModuleKt")

package com.fenlelia.reporterror.domain.infrastructure

import com.fenlelia.reporterror.domain.usecase.ReportComplaintUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val reportPropertyErrorDomainModule: Module = module {
    factory {
        ReportComplaintUseCase(reportPropertyErrorRepository = get())
    }
}
