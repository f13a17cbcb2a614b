/*
 * Gathers the instant navigation Koin modules from this package and from feature packages into one
 * list, so they can be loaded together.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.account.presentation.instant.infrastructure.di.lantevexAccountInstantNavigationModule
import com.fenlelia.lantevex.commutingtime.presentation.instant.infrastructure.di.commutingTimeInstantNavigationModule
import com.zalsafen.lantevex.properties.ui.instant.presentation.infrastructure.di.propertiesUiInstantNavigationModule

/**
 * Every module here needs to be loaded for its bindings to resolve; a definition that none of them
 * supplies fails only when first requested, not at startup.
 */
val instantNavigationModules = listOf(
    instantNavigationModule,
    suggestNavigationModule,
    propertiesInstantNavigationModule,
    propertyInstantNavigationModule,
    commutingTimeInstantNavigationModule,
    propertiesUiInstantNavigationModule,
    lantevexAccountInstantNavigationModule,
)
