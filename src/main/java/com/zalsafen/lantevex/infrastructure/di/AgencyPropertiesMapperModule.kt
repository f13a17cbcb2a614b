/*
 * Registers the microsite mappers as Koin singletons, each built lazily on first request and then
 * shared by every injection site.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyDomainViewMapper
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertiesDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.propertyCard.view.model.mapper.AgencyContactBarMapper
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val micrositeMapperModule: Module = module {
    single { AgencyDomainViewMapper() }
    single {
        // Composes three mappers; the two not defined here must be registered in a loaded module,
        // or Koin throws when this single is first created.
        AgencyPropertiesDomainViewMapper(
            get<AgencyDomainViewMapper>(),
            get<PropertiesDomainPresentationMapper>(),
            get<PropertyItemViewUiMapper>()
        )
    }
    single { AgencyContactBarMapper(get<StringProvider>()) }
}
