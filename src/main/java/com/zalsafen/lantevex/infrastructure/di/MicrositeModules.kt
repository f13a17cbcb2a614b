/*
 * Collects the microsite Koin modules into one list so they can be loaded together, covering
 * agency properties, mappers, domain and data.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.microsite.data.infrastructure.di.micrositeDataModule
import com.zalsafen.lantevex.microsite.domain.infrastructure.di.micrositeDomainModule

val micrositeModules = listOf(
        agencyPropertiesModule,
        micrositeMapperModule,
        micrositeBaseMapperModule,
        micrositeDomainModule,
        micrositeDataModule
)
