/*
 * Registers the four mappers of the alert matches data layer as Koin factories, each built anew
 * per injection.
 */
package com.fenlelia.lantevex.alerts.data.matches.infrastructure.di

import com.fenlelia.lantevex.alerts.data.matches.mapper.DemandsPushDataDomainMapper
import com.fenlelia.lantevex.alerts.data.matches.mapper.MatchedPropertiesDataEntityMapper
import com.fenlelia.lantevex.alerts.data.matches.mapper.MatchedPropertiesDomainDataMapper
import com.fenlelia.lantevex.alerts.data.matches.mapper.MatchedPropertiesEntityDomainMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Constructor parameters resolve by type; a missing definition throws only when that mapper is
 * first requested.
 */
val alertMatchesMapperDataModule = module {
    factoryOf(::DemandsPushDataDomainMapper)
    factoryOf(::MatchedPropertiesDataEntityMapper)
    factoryOf(::MatchedPropertiesDomainDataMapper)
    factoryOf(::MatchedPropertiesEntityDomainMapper)
}
