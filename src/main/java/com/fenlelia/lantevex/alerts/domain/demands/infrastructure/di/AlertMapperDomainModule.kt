/*
 * Registers the seven demands domain mappers as Koin factories: each get builds a new mapper, and
 * factoryOf fills its constructor parameters by get from the modules loaded alongside.
 */
package com.fenlelia.lantevex.alerts.domain.demands.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.demands.mapper.AddDemandDomainRequestMapper
import com.fenlelia.lantevex.alerts.domain.demands.mapper.CreateDemandFilterMapper
import com.fenlelia.lantevex.alerts.domain.demands.mapper.DeleteDemandsDomainRequestMapper
import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandEditionFilterSearchMapper
import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandFilterDomainMapper
import com.fenlelia.lantevex.alerts.domain.demands.mapper.GetDemandsMatchingDomainRequestModelMapper
import com.fenlelia.lantevex.alerts.domain.demands.mapper.UpdateDemandDomainRequestMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Nothing here is a single, so state held inside a mapper never carries over from one injection to
 * the next.
 */
val alertMapperDomainModule = module {
    factoryOf(::AddDemandDomainRequestMapper)
    factoryOf(::CreateDemandFilterMapper)
    factoryOf(::DeleteDemandsDomainRequestMapper)
    factoryOf(::DemandEditionFilterSearchMapper)
    factoryOf(::DemandFilterDomainMapper)
    factoryOf(::GetDemandsMatchingDomainRequestModelMapper)
    factoryOf(::UpdateDemandDomainRequestMapper)
}
