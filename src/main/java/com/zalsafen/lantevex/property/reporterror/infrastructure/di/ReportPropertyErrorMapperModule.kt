/*
 * Defines a Koin module that supplies the two report-error mappers and pulls each mapper's
 * dependency from the container when the mapper is requested.
 */
package com.zalsafen.lantevex.property.reporterror.infrastructure.di

import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.property.reporterror.view.model.mapper.ReportPropertyErrorViewDomainMapper
import com.zalsafen.lantevex.property.reporterror.view.model.mapper.ReportPropertyErrorViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import org.koin.dsl.module

val propertyReportErrorMapperModule = module {

    // factory returns a new mapper on every request rather than sharing one instance.
    factory { ReportPropertyErrorViewDomainMapper(get<PropertyKeyViewDomainMapper>()) }
    factory { ReportPropertyErrorViewMapper(get<StringProvider>()) }
}
