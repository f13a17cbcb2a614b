/*
 * Collects the geo-advisor feature's Koin modules for the data, domain, presentation and
 * navigation layers into one list.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.geoadvisor.data.infrastructure.di.geoAdvisorDataModule
import com.fenlelia.lantevex.geoadvisor.domain.infrastructure.di.geoAdvisorDomainModule
import com.fenlelia.lantevex.geoadvisor.presentation.infrastructure.di.geoAdvisorNavigationModule
import com.fenlelia.lantevex.geoadvisor.presentation.infrastructure.di.geoAdvisorPresentationModule
import org.koin.core.module.Module

/**
 * Each entry is a single Module, so listOf keeps them as four separate elements.
 */
val geoAdvisorModules: List<Module> = listOf(
    geoAdvisorDataModule,
    geoAdvisorDomainModule,
    geoAdvisorPresentationModule,
    geoAdvisorNavigationModule
)
