/*
 * Registers DemandsMatchingDomainMapper as a Koin factory, created fresh for every injection.
 */
package com.fenlelia.lantevex.alerts.domain.matches.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.matches.mapper.DemandsMatchingDomainMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val alertMatchesMapperDomainModule = module {
    factoryOf(::DemandsMatchingDomainMapper)
}
