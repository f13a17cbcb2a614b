/*
 * Registers the report-an-error screen's mappers between view and domain models, each built by
 * Koin from its constructor.
 */
package com.fenlelia.reporterror.presentation.di

import com.fenlelia.reporterror.presentation.view.model.mapper.AdTypeViewDomainMapper
import com.fenlelia.reporterror.presentation.view.model.mapper.ComplaintViewDomainMapper
import com.fenlelia.reporterror.presentation.view.model.mapper.OriginDomainMapper
import com.fenlelia.reporterror.presentation.view.model.mapper.ReportPropertyErrorViewDomainMapper
import com.fenlelia.reporterror.presentation.view.model.mapper.ReportPropertyErrorViewMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * All are factories: every injection gets a new mapper, and their order here doesn't matter since
 * Koin resolves each on request.
 */
val propertyReportErrorMapperModule = module {
    factoryOf(::AdTypeViewDomainMapper)
    factoryOf(::OriginDomainMapper)
    factoryOf(::ComplaintViewDomainMapper)
    factoryOf(::ReportPropertyErrorViewDomainMapper)
    factoryOf(::ReportPropertyErrorViewMapper)
}
