/*
 * Collects the geo advisor feature's Koin modules into one list for loading together.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.geoadvisor.data.infrastructure.di.geoAdvisorDataModule
import com.fenlelia.lantevex.geoadvisor.domain.infrastructure.di.geoAdvisorDomainModule
import com.fenlelia.lantevex.geoadvisor.presentation.infrastructure.di.geoAdvisorNavigationModule
import com.fenlelia.lantevex.geoadvisor.presentation.infrastructure.di.geoAdvisorPresentationModule

/**
 * Besides the data, domain and presentation layers, it carries a separate navigation module.
 */
val geoAdvisorModules =
    listOf(
        geoAdvisorDataModule,
        geoAdvisorDomainModule,
        geoAdvisorPresentationModule,
        geoAdvisorNavigationModule
    )
