/*
 * Chains plus to build the map feature's Koin module list in the order data, domain, presentation.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.map.data.datasource.api.infrastructure.di.mapDataModule
import com.fenlelia.lantevex.map.domain.infrastructure.di.mapDomainModule
import com.fenlelia.lantevex.map.presentation.infrastructure.di.mapPresentationModule
import org.koin.core.module.Module

/**
 * Each plus returns a new list and leaves the imported values unchanged.
 */
val lantevexMapModules: List<Module> = mapDataModule
    .plus(mapDomainModule)
    .plus(mapPresentationModule)
