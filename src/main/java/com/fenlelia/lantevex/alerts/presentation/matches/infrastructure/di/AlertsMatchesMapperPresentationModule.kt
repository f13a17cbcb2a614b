/*
 * Registers the mappers used by the alert-matches presentation as Koin factories, each built anew
 * on every resolution.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.matches.mapper.DemandMatchedFilterDomainMapper
import com.fenlelia.lantevex.alerts.presentation.matches.mapper.DemandsMatchingDomainPresentationMapper
import com.fenlelia.lantevex.alerts.presentation.matches.mapper.DemandsMatchingDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val alertsMatchesMapperPresentationModule = module {
    factoryOf(::DemandMatchedFilterDomainMapper)
    factoryOf(::DemandsMatchingDomainPresentationMapper)
    factoryOf(::DemandsMatchingDomainViewMapper)
    // This mapper comes from the property-card package, but it is registered here, so it resolves
    // wherever this module is loaded.
    factoryOf(::PropertyItemViewUiMapper)
}
