/*
 * Provides Koin singletons for the microsite agency mappers. The agency-properties mapper takes
 * three dependencies resolved by type from the container, while the other two are built without
 * arguments.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.microsite.data.datasource.api.model.mapper.AgencyDtoDomainModelMapper
import com.zalsafen.lantevex.microsite.data.model.mapper.AgencyPropertiesDtoDomainModelMapper
import com.zalsafen.lantevex.properties.domain.model.mapper.AgencyPropertiesDomainMapper
import org.koin.dsl.module

val micrositeBaseMapperModule = module {
    single {
        AgencyPropertiesDtoDomainModelMapper(get(), get(), get())
    }

    single {
        AgencyDtoDomainModelMapper()
    }

    single {
        AgencyPropertiesDomainMapper()
    }
}
