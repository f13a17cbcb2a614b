/*
 * Collects the data, domain, mapper and presentation Koin modules of the error-report feature into
 * a single list.
 */
package com.fenlelia.reporterror.presentation.di

import com.fenlelia.reporterror.data.di.propertyReportErrorDataModule
import com.fenlelia.reporterror.domain.infrastructure.reportPropertyErrorDomainModule
import org.koin.core.module.Module

val reportErrorModules: List<Module> = listOf(
    propertyReportErrorDataModule,
    reportPropertyErrorDomainModule,
    propertyReportErrorMapperModule,
    propertyReportErrorPresentationModule
)
