/*
 * Registers the demands data-layer mappers with Koin as factories, so every injection gets a newly
 * built mapper instead of a shared one.
 */
package com.fenlelia.lantevex.alerts.data.demands.infrastructure.di

import com.fenlelia.lantevex.alerts.data.demands.mapper.AddDemandDomainRequestDtoMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.LocationDomainDtoMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.LocationDtoDomainMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.SavedSearchCollectionDtoDomainMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.SavedSearchDtoDomainMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.SavedSearchFilterDomainDtoMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.ShapeAreaDomainDataMapper
import com.fenlelia.lantevex.alerts.data.demands.mapper.UpdateDemandDomainRequestDtoMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factoryOf resolves each constructor parameter with get, so any dependency these mappers take
 * must be defined in a loaded module.
 */
val alertMapperDataModule = module {
    factoryOf(::AddDemandDomainRequestDtoMapper)
    // These two lines call no constructor: every get returns the same LocationDomainDtoMapper and
    // LocationDtoDomainMapper value.
    factory { LocationDomainDtoMapper }
    factory { LocationDtoDomainMapper }
    factoryOf(::SavedSearchCollectionDtoDomainMapper)
    factoryOf(::SavedSearchDtoDomainMapper)
    factoryOf(::SavedSearchFilterDomainDtoMapper)
    factoryOf(::ShapeAreaDomainDataMapper)
    factoryOf(::UpdateDemandDomainRequestDtoMapper)
}
