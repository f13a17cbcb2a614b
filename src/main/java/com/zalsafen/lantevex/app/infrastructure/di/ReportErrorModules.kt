package com.zalsafen.lantevex.app.infrastructure.di

import com.fenlelia.reporterror.data.di.propertyReportErrorDataModule
import com.fenlelia.reporterror.domain.infrastructure.reportPropertyErrorDomainModule
import com.fenlelia.reporterror.presentation.di.propertyReportErrorPresentationModule
import com.fenlelia.reporterror.presentation.di.propertyReportErrorMapperModule
import org.koin.core.module.Module

/**
 * DI modules for Report Error feature.
 */
val reportErrorModules: List<Module> = listOf(
    propertyReportErrorDataModule,
    reportPropertyErrorDomainModule,
    propertyReportErrorMapperModule,
    propertyReportErrorPresentationModule
)
