/*
 * Collects the alerts domain Koin modules into one list so app startup can load them together.
 */
package com.fenlelia.lantevex.alerts.domain.infrastructure.di

import com.fenlelia.lantevex.alerts.domain.demands.infrastructure.di.alertDomainModule
import com.fenlelia.lantevex.alerts.domain.demands.infrastructure.di.alertMapperDomainModule
import com.fenlelia.lantevex.alerts.domain.edition.infrastructure.di.alertEditionDomainModule
import com.fenlelia.lantevex.alerts.domain.frequency.infrastructure.di.alertFrequencyDomainModule
import com.fenlelia.lantevex.alerts.domain.matches.infrastructure.di.alertMatchesDomainModule
import com.fenlelia.lantevex.alerts.domain.matches.infrastructure.di.alertMatchesMapperDomainModule

/**
 * Koin resolves get() calls only when an instance is requested, not when modules load, so modules
 * in this list can depend on each other in any order.
 */
val alertsDomainModules = listOf(
    alertDomainModule,
    alertMapperDomainModule,
    alertFrequencyDomainModule,
    alertMatchesDomainModule,
    alertMatchesMapperDomainModule,
    alertEditionDomainModule,
)
