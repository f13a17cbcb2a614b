/*
 * Combines the map feature's data, domain, presentation, router and tracking Koin modules into one
 * value.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.map.data.datasource.api.infrastructure.di.mapDataModule
import com.fenlelia.lantevex.map.domain.infrastructure.di.mapDomainModule
import com.fenlelia.lantevex.map.presentation.infrastructure.di.mapPresentationModule
import com.fenlelia.lantevex.map.presentation.infrastructure.di.mapTrackingModule
import com.fenlelia.lantevex.map.router.infrastructure.di.lantevexMapRouterModule

/**
 * Uses + instead of listOf, which yields the same kind of ordered module collection.
 */
val lantevexMapModules = mapDataModule +
    mapDomainModule +
    mapPresentationModule +
    lantevexMapRouterModule +
    mapTrackingModule
