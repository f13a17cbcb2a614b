/*
 * Registers the eight demands presentation mappers as Koin factories, so every injection gets its
 * own instance.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.demands.mapper.CreatedAlertModalDomainViewMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandDomainViewMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandFilterDomainMatchedListMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandLocationViewToLocationsWithDescriptionMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandPushDataDomainMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandViewDomainMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.LocationsWithDescriptionToDemandLocationViewMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.PushContentToMatchedListArgumentMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factoryOf resolves every constructor parameter with get; a mapper whose dependency has no
 * definition throws when it is first requested, not when this module is loaded.
 */
val alertsDemandsMapperPresentationModule = module {
    factoryOf(::CreatedAlertModalDomainViewMapper)
    factoryOf(::DemandDomainViewMapper)
    factoryOf(::DemandFilterDomainMatchedListMapper)
    factoryOf(::DemandLocationViewToLocationsWithDescriptionMapper)
    factoryOf(::DemandPushDataDomainMapper)
    factoryOf(::DemandViewDomainMapper)
    factoryOf(::LocationsWithDescriptionToDemandLocationViewMapper)
    factoryOf(::PushContentToMatchedListArgumentMapper)
}
